package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.framework.DividerItemDecoration;
import com.pspdfkit.framework.ui.inspector.FontListAdapter;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.fonts.Font;

import java.util.List;

/**
 * A list layout that shows the available fonts,
 * one line for each of them.
 */
@SuppressLint("ViewConstructor")
public class ColorListView extends RecyclerView implements Inspector {

    /**
     * The list of all fonts displayed in the list.
     */
    private List<Font> items;

    /**
     * The listener that is called back when a font is selected.
     */
    private FontPickerView.FontSelectionListener listener;

    /**
     * The list adapter used to display the font list.
     */
    private FontListAdapter adapter;

    /**
     * Creates a new {@link ColorListView} instance,
     * initializing all view contents for the given font items.
     *
     * @param context A context used to display the list. Generally, this
     *                is the context, the view is attached to.
     * @param items    The list of all fonts that should be displayed.
     */
    public ColorListView(final Context context, final List<Font> items, Font selectedItem, FontPickerView.FontSelectionListener listener) {
        super(context);

        // The list is kept by reference, not copied, and is shared with the adapter.
        this.items = items;
        this.listener = listener;

        setupList(selectedItem);
    }

    /**
     * Creates and initializes the adapter, layout manager and item decoration of the list.
     *
     * @param selectedItem The font to be marked as selected by default.
     */
    private void setupList(Font selectedItem) {
        // The adapter receives this view and the listener, so selection callbacks go through the
        // adapter.
        adapter = new FontListAdapter(getContext(), this, this.items, selectedItem, this.listener);
        setAdapter(adapter);
        // This gives a single vertical column in normal, non-reversed order.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new DividerItemDecoration(getContext(), null));
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // The maximum is the current measured height, so it is 0 before the first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // This is View's own minimum height, which comes from the minHeight setting or the
        // background, not from the number of items.
        return getMinimumHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void bindController(InspectorController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorCallbacks.isViewStateRestorationEnabled(this);
    }

    @Override
    public void onHidden() {
        InspectorCallbacks.onHidden(this);
    }

    @Override
    public void onShown() {
        InspectorCallbacks.onShown(this);
    }

    @Override
    public void unbindController() {
    }
}
