/*
 * Presents a list of items as a picker and relays the user's pick to an optional listener. The
 * constructor turns each item into a picker entry, drawn with a selectable drawable in the
 * inspector's accent color, before the base picker is built. Picks come back through the
 * overridden onItemPicked.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.ItemPickerView;
import com.pspdfkit.framework.SelectableColorDrawable;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * UI component that displays settings of a list property.
 */
@SuppressLint("ViewConstructor")
public class ListPropertyView extends ItemPickerView<PickerItem> {

    /**
     * Callback for item changes.
     */
    public interface OnItemSelectedListener {

        /**
         * Called when the user picks an item.
         */
        void onItemSelected(@NonNull ListPropertyView pickerView, @NonNull PickerItem item);
    }

    OnItemSelectedListener listener;

    public ListPropertyView(@NonNull Context context, @Nullable String label,
                            @NonNull List<PickerItem> items, @Nullable PickerItem checkedItem,
                            @Nullable OnItemSelectedListener listener) {
        super(context, label, createItems(context, items), checkedItem);

        this.listener = listener;
    }

    /**
     * Must be static because it runs inside the super(...) call, before any instance state exists.
     * It makes one entry per input item, in input order, so an empty list gives an empty picker.
     */
    private static List<ItemPickerView.PickerEntry<PickerItem>> createItems(Context context, List<PickerItem> pickerItems) {
        List<ItemPickerView.PickerEntry<PickerItem>> choices = new ArrayList<>();
        final PropertyInspectorStyle style = PropertyInspectorStyle.create(context);
        final int pickerWidth = ViewUtils.dpToPx(context, 1);
        // Every entry shares the same outline width and accent color. Both line end types are
        // NONE, so only the item itself is drawn.
        final int selectionColor = style.getAccentColor();

        for (PickerItem item : pickerItems) {
            choices.add(new ItemPickerView.PickerEntry<PickerItem>(new SelectableColorDrawable(context, selectionColor, pickerWidth, item, LineEndType.NONE, LineEndType.NONE), item));
        }

        return choices;
    }

    @Override
    protected void onItemPicked(@NonNull PickerItem item) {
        // A null listener makes picks a no-op. The view is passed back so that one listener can
        // serve several pickers.
        if (listener != null) {
            listener.onItemSelected(this, item);
        }
    }
}
