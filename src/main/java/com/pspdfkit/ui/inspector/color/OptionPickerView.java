package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.ItemPickerView;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.SelectableColorDrawable;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for line end types.
 */
@SuppressLint("ViewConstructor")
public class OptionPickerView extends ItemPickerView<LineEndType> {

    /**
     * A listener for item picked on the dialog.
     */
    public interface OnItemPickedListener {
        /**
         * Fired when an item is picked on the picker dialog.
         *
         * @param dialog The dialog in which the item was picked.
         * @param endType The line end type that was picked.
         */
        void onOptionPicked(@NonNull OptionPickerView dialog, @Nullable LineEndType endType);
    }

    @Nullable
    OnItemPickedListener listener;

    /**
     * Item drawables are built once here from lineEnds, so onStart fixes which side every preview
     * shows for the life of this picker.
     */
    public OptionPickerView(Context context, String title, List<LineEndType> lineEnds, LineEndType selectedType, boolean onStart, OnItemPickedListener listener) {
        super(context, title, createItems(context, lineEnds, onStart), selectedType);
        this.listener = listener;
    }

    private static List<ItemPickerView.PickerEntry<LineEndType>> createItems(Context context, List<LineEndType> lineEnds,
            boolean onStart) {
        List<ItemPickerView.PickerEntry<LineEndType>> items = new ArrayList<>();
        PropertyInspectorStyle style = PropertyInspectorStyle.create(context);

        // The selection border is 2 dp converted to pixels for this context, e.g. 4 px at a
        // density of 2.0.
        int borderWidth = ViewUtils.dpToPx(context, 2);
        int accentColor = style.getAccentColor();
        for (LineEndType type : lineEnds) {
            // The line end is drawn on the start or the end side of the preview, depending on onStart.
            SelectableColorDrawable finalDrawable = new SelectableColorDrawable(context, accentColor, borderWidth,
                    PickerItem.DEFAULT, onStart ? type : LineEndType.NONE,
                    onStart ? LineEndType.NONE : type);
            // Each item's value is the raw type, so the listener receives the type itself
            // whichever side it was drawn on.
            items.add(new ItemPickerView.PickerEntry<LineEndType>(finalDrawable, type));
        }
        return items;
    }

    @Override
    protected void onItemPicked(LineEndType value) {
        // The listener may be null, in which case picking an item does nothing beyond what the
        // base picker does.
        if (listener != null) {
            listener.onOptionPicked(this, value);
        }
    }
}
