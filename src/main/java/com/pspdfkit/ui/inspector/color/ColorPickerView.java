/*
 * Lays out one circular child per given color in a grid and turns a tap on a swatch into a
 * selection. onMeasure derives the column count and swatch size from the width and stores them in
 * fields that onLayout reads, so layout relies on a prior measure. Every selection or ring-flag
 * change repaints all swatches through updateSwatches.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.inspector.Inspector;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of round color swatches for picking one of several predefined colors. The picked color can
 * be marked with a ring around its swatch.
 */
@SuppressLint("ViewConstructor")
public class ColorPickerView extends ViewGroup {

    /** Hears which color was picked in a {@link ColorPickerView}. */
    public interface OnColorPickedListener {
        void onColorPicked(@NonNull ColorPickerView view, @ColorInt int color);
    }

    /** Hears the color that an inspector view (a color picker of the annotation inspector) changed to. */
    public interface OnColorChangedListener {
        void onColorChanged(@Nullable Inspector inspector, @ColorInt int color);
    }

    /**
     * Sizes in dp, turned into pixels once in the constructor; the minimum swatch size also sets
     * how many columns fit.
     */
    private static final int MIN_ITEM_SIZE_DP = 40;
    private static final int ITEM_SPACING_DP = 8;
    private static final int SELECTION_RING_DP = 3;

    @NonNull private final List<Integer> colors;
    /** Whether the selection ring takes a color that stands out from the selected swatch (else gray). */
    private final boolean showSelectionIndicatorColor;
    private final int minItemSize;
    private final int itemSpacing;
    private final int selectionRingWidth;

    private boolean showSelectionIndicator;
    @ColorInt private int selectedColor = Color.TRANSPARENT;
    @Nullable private OnColorPickedListener listener;
    private int itemSize;
    /**
     * Written by onMeasure and read by onLayout; starts at 1 so the modulo and division in
     * onLayout never see zero before a measure.
     */
    private int columns = 1;

    public ColorPickerView(@NonNull Context context, @NonNull List<Integer> colors, boolean showSelectionIndicatorColor) {
        super(context);
        // A copy, so the swatch count and their order stay tied to the colors given here even if
        // the caller's list changes later.
        this.colors = new ArrayList<>(colors);
        this.showSelectionIndicatorColor = showSelectionIndicatorColor;
        this.minItemSize = ViewUtils.dpToPx(context, MIN_ITEM_SIZE_DP);
        this.itemSpacing = ViewUtils.dpToPx(context, ITEM_SPACING_DP);
        this.selectionRingWidth = ViewUtils.dpToPx(context, SELECTION_RING_DP);
        this.itemSize = minItemSize;

        for (final Integer color : this.colors) {
            final View swatch = new View(context);
            swatch.setOnClickListener(v -> pickColor(color));
            addView(swatch);
        }
        updateSwatches();
    }

    /**
     * Selects first and then notifies, so the listener already sees the new color from
     * getSelectedColor.
     */
    private void pickColor(@ColorInt int color) {
        setSelectedColor(color);
        if (listener != null) {
            listener.onColorPicked(this, color);
        }
    }

    public void setOnColorPickedListener(@Nullable OnColorPickedListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(@ColorInt int color) {
        this.selectedColor = color;
        updateSwatches();
    }

    @ColorInt
    public int getSelectedColor() {
        return selectedColor;
    }

    public void setShowSelectionIndicator(boolean show) {
        this.showSelectionIndicator = show;
        updateSwatches();
    }

    /** The size of one swatch when the picker is the given width wide. */
    public int getItemSize(int width) {
        // Worked example at density 1 (spacing 8, minimum 40): width 300 gives 6 columns and (300
        // - 8 * 7) / 6 = 40 px swatches; any width too narrow for a swatch still yields at least
        // 1.
        final int columns = getColumnCount(width);
        return Math.max(1, (width - itemSpacing * (columns + 1)) / columns);
    }

    private int getColumnCount(int width) {
        // One gap per column plus one at the left edge; never fewer than one column, even for a
        // zero or negative width.
        return Math.max(1, (width - itemSpacing) / (minItemSize + itemSpacing));
    }

    private void updateSwatches() {
        // Child i belongs to colors.get(i), as the constructor added them in list order.
        for (int i = 0; i < getChildCount(); i++) {
            final int color = colors.get(i);
            final GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(color);
            // A color listed twice gets the ring on both swatches, since matching is by value, not
            // position.
            if (showSelectionIndicator && color == selectedColor) {
                swatch.setStroke(selectionRingWidth, getSelectionIndicatorColor(color));
            }
            getChildAt(i).setBackground(swatch);
            getChildAt(i).setSelected(color == selectedColor);
        }
    }

    @ColorInt
    private int getSelectionIndicatorColor(@ColorInt int color) {
        if (!showSelectionIndicatorColor) {
            return Color.GRAY;
        }
        // A light swatch gets a dark ring and a dark one a light ring.
        final double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5 ? Color.DKGRAY : Color.WHITE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the picker asks for room to put every color in one row: 5 colors at
        // density 1 need 8 + 5 * 48 = 248 px.
        final int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? itemSpacing + colors.size() * (minItemSize + itemSpacing)
                : MeasureSpec.getSize(widthMeasureSpec);
        columns = getColumnCount(width);
        itemSize = getItemSize(width);
        final int itemSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        // Ceiling division: 12 colors in 6 columns give 2 rows, and the height is then 8 + 2 * (40
        // + 8) = 104 px at density 1.
        final int rows = (colors.size() + columns - 1) / columns;
        final int height = itemSpacing + rows * (itemSize + itemSpacing);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            final int column = i % columns;
            final int row = i / columns;
            final int left = itemSpacing + column * (itemSize + itemSpacing);
            final int top = itemSpacing + row * (itemSize + itemSpacing);
            getChildAt(i).layout(left, top, left + itemSize, top + itemSize);
        }
    }
}
