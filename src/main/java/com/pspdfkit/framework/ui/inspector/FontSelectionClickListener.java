/*
 * Click handler for one font row. It reports the font to the adapter's selection listener and
 * clears the checkmark on the previously selected row. It then records the new font as selected
 * and shows this row's checkmark.
 */
package com.pspdfkit.framework.ui.inspector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.FontPickerView;

/* package */ final class FontSelectionClickListener implements View.OnClickListener {
    final FontListAdapter /* package */ adapter;
    final Font /* package */ font;
    final FontListAdapter.FontViewHolder /* package */ viewHolder;

    FontSelectionClickListener(FontListAdapter adapter, Font font, FontListAdapter.FontViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.font = font;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        FontPickerView.FontSelectionListener listener = FontListAdapter.getListener(this.adapter);
        listener.onFontSelected(this.font);
        int previousSelected = FontListAdapter.getFonts(this.adapter).indexOf(FontListAdapter.getSelectedFont(this.adapter));
        RecyclerView.ViewHolder holder = FontListAdapter.getRecyclerView(this.adapter).findViewHolderForAdapterPosition(previousSelected);
        // If the previous row is on screen, its checkmark is hidden directly; otherwise
        // notifyItemChanged asks the adapter to rebind it.
        FontListAdapter.FontViewHolder previousHolder = !(holder instanceof FontListAdapter.FontViewHolder) ? null : (FontListAdapter.FontViewHolder) holder;
        if (previousHolder != null) {
            previousHolder.getCheckmarkView().setVisibility(View.INVISIBLE);
        } else {
            // The rebind runs after this method returns, when the selected font has already been
            // replaced below, so the old row binds without a checkmark.
            this.adapter.notifyItemChanged(previousSelected);
        }

        // Must come after the lookup above, which needs the old selection to find the row to
        // clear.
        FontListAdapter.setSelectedFont(this.adapter, this.font);
        this.viewHolder.getCheckmarkView().setVisibility(View.VISIBLE);
    }
}
