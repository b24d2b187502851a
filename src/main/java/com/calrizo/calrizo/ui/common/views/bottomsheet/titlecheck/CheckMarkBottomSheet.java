/*
 * Shows a titled bottom sheet listing SectionItem rows with one marked as current, and passes the
 * user's pick on to the host before closing. newInstance packs the items and the current id into
 * fragment arguments. createAdapter builds a CheckMarkAdapter with that id and registers this
 * sheet as its listener, and onAttach takes the host context as the outward listener when it
 * implements SelectionListener.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.calrizo.ui.common.views.bottomsheet.CustomBottomSheet;

import java.util.ArrayList;

public class CheckMarkBottomSheet extends CustomBottomSheet implements SelectionListener {

    private SelectionListener listener = SelectionListener.DEFAULT_LISTENER;
    private CheckMarkAdapter adapter;

    public static CheckMarkBottomSheet newInstance(String title, int currentId,
                                                   ArrayList<SectionItem> currentItems, int rowRes) {
        CheckMarkBottomSheet bottomSheet = new CheckMarkBottomSheet();
        Bundle arguments = CustomBottomSheet.createArguments(title, currentId, rowRes);
        // An ArrayList is passed because it is Serializable, as putSerializable requires.
        arguments.putSerializable("arg_data", currentItems);
        bottomSheet.setArguments(arguments);
        return bottomSheet;
    }

    /**
     * The host is notified before dismiss, so it receives the item as the sheet closes.
     */
    @Override
    public void onItemSelected(SectionItem item, int position) {
        listener.onItemSelected(item, position);
        dismiss();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(int currentId) {
        adapter = new CheckMarkAdapter();
        adapter.addSelectionListener(this);
        // Stable ids come from the SectionItem ids through the adapter's getItemId.
        adapter.setHasStableIds(true);
        adapter.setSelectedId(currentId);

        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof SelectionListener) {
            listener = (SelectionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Resetting to the no-op listener keeps a later selection from reaching a host this sheet
        // has left.
        listener = SelectionListener.DEFAULT_LISTENER;
        adapter.removeSelectionListener(this);
        super.onDetach();
    }
}
