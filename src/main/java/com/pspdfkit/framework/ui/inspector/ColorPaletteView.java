/*
 * setColors copies the list, builds one circular child view per colour and clears the selection.
 * Child i always stands for colour i, which lets getColorAt, selectColorAt and the per-swatch
 * ColorPaletteClickListener share a single index. A change of selection redraws only the old and
 * the new swatch, each with a new drawable.
 */
package com.pspdfkit.framework.ui.inspector;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of colour swatches; a tap selects a swatch and tells the listener which one.
 */
public class ColorPaletteView extends LinearLayout {

    public interface OnColorPickedListener {
        void onColorPicked(@NonNull ColorPaletteView palette, int index);
    }

    /**
     * A copy, so later changes to the caller's list do not reach the palette.
     */
    @NonNull private final List<Integer> colors = new ArrayList<>();
    @Nullable private OnColorPickedListener onColorPickedListener;
    /**
     * -1 means that no swatch is selected.
     */
    private int selectedIndex = -1;

    public ColorPaletteView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setColors(@NonNull List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
        // Cleared because the old index may not exist among the new colours, and the rebuilt
        // swatches are all drawn unselected.
        selectedIndex = -1;
        removeAllViews();
        final int size = ViewUtils.dpToPx(getContext(), 32);
        final int margin = ViewUtils.dpToPx(getContext(), 4);
        for (int i = 0; i < colors.size(); i++) {
            View swatch = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setBackground(createSwatch(colors.get(i), false));
            swatch.setOnClickListener(new ColorPaletteClickListener(this, i));
            addView(swatch, params);
        }
    }

    @ColorInt
    public int getColorAt(int index) {
        // Throws for an index outside 0 to size-1, whereas selectColorAt returns false instead.
        return colors.get(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Marks the swatch at the index as selected. Returns false when the index is not a swatch or
     * is already selected.
     */
    public boolean selectColorAt(int index) {
        if (index < 0 || index >= colors.size() || index == selectedIndex) {
            return false;
        }
        // The previous swatch gets an unselected drawable back; moving from index 2 to index 5,
        // for example, redraws only children 2 and 5.
        if (selectedIndex >= 0) {
            getChildAt(selectedIndex).setBackground(createSwatch(colors.get(selectedIndex), false));
        }
        selectedIndex = index;
        getChildAt(index).setBackground(createSwatch(colors.get(index), true));
        return true;
    }

    @Nullable
    public OnColorPickedListener getOnColorPickedListener() {
        return onColorPickedListener;
    }

    public void setOnColorPickedListener(@Nullable OnColorPickedListener listener) {
        this.onColorPickedListener = listener;
    }

    @NonNull
    private GradientDrawable createSwatch(@ColorInt int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        if (selected) {
            // The 3 dp ring is the only difference between a selected swatch and an unselected
            // one.
            drawable.setStroke(ViewUtils.dpToPx(getContext(), 3), 0xFF757575);
        }
        return drawable;
    }
}
