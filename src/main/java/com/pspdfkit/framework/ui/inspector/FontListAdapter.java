/*
 * RecyclerView adapter that lists fonts, shows each name in its own typeface and marks the
 * selected font with a checkmark. Each bind attaches a FontSelectionClickListener to the row. That
 * listener uses the static accessors at the end of this class to report the choice, hide the old
 * checkmark and store the new selected font. The selection starts as the default font passed to
 * the constructor.
 */
package com.pspdfkit.framework.ui.inspector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.FontPickerView;

import java.util.List;
import java.util.Objects;

/**
 * A recycler view adapter listing fonts and marking the selected one with a checkmark.
 */
public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {

    /**
     * Holds the title and checkmark views, looked up once for each inflated row.
     */
    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View checkmarkView;

        public FontViewHolder(@NonNull View root) {
            super(root);
            this.titleView = root.findViewById(R.id.pspdf__font_view);
            this.checkmarkView = root.findViewById(R.id.pspdf__font_checkmark);
        }

        public final View getCheckmarkView() {
            return checkmarkView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    @NonNull
    private final LayoutInflater inflater;

    @NonNull
    private final RecyclerView recyclerView;

    @NonNull
    private final List<Font> fonts;

    @NonNull
    private final FontPickerView.FontSelectionListener listener;

    /**
     * Compared with Objects.equals during binding, so if it is a font absent from the list, no row
     * shows a checkmark.
     */
    private Font selectedFont;

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder viewHolder, int position) {
        Font font = this.fonts.get(position);
        viewHolder.getTitleView().setTypeface(font.getTypeface());
        viewHolder.getTitleView().setText(font.getName());
        // Uses INVISIBLE rather than GONE, so each row keeps the checkmark's space whether or not
        // it is checked.
        if (Objects.equals(font, this.selectedFont)) {
            viewHolder.getCheckmarkView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getCheckmarkView().setVisibility(View.INVISIBLE);
        }

        // A fresh listener is created on every bind and captures this row's font and holder, so a
        // recycled row never acts on the font it showed before.
        viewHolder.itemView.setOnClickListener(new FontSelectionClickListener(this, font, viewHolder));
        View itemView = viewHolder.itemView;
        // Tagging the row with its font lets code that holds only the view find out which font it
        // shows.
        itemView.setTag(font);
    }


    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = this.inflater.inflate(R.layout.pspdf__view_inspector_font_list_item, parent, false);
        return new FontViewHolder(root);
    }

    @SuppressWarnings("unchecked")
    public FontListAdapter(@NonNull Context context, @NonNull RecyclerView parent,
            @NonNull List<? extends Font> availableFonts, @NonNull Font defaultFont,
            @NonNull FontPickerView.FontSelectionListener listener) {
        super();
        this.recyclerView = parent;
        // The cast lets the adapter hold the list as List<Font>; this class and its click listener
        // read it through size, get and indexOf.
        this.fonts = (List<Font>) availableFonts;
        this.listener = listener;
        this.selectedFont = defaultFont;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors give FontSelectionClickListener access to the adapter's private
     * state.
     */
    public static final List<Font> getFonts(FontListAdapter adapter) {
        return adapter.fonts;
    }

    public static final FontPickerView.FontSelectionListener getListener(FontListAdapter adapter) {
        return adapter.listener;
    }

    public static final RecyclerView getRecyclerView(FontListAdapter adapter) {
        return adapter.recyclerView;
    }

    public static final Font getSelectedFont(FontListAdapter adapter) {
        return adapter.selectedFont;
    }

    /**
     * Changes only the stored selection and does not notify the adapter, so callers must update
     * the row views themselves, as FontSelectionClickListener does.
     */
    public static final void setSelectedFont(FontListAdapter adapter, Font font) {
        adapter.selectedFont = font;
    }
}
