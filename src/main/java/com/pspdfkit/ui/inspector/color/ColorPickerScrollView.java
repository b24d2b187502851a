package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable grid layout that only has colors as content, used
 * for picking a specific color from several predefined ones.
 */
@SuppressLint("ViewConstructor")
public class ColorPickerScrollView extends ScrollView implements ColorPickerInspectorView.ColorPickerDetailView {

    /**
     * The color picker view used to display all the colors in a grid.
     */
    private ColorPickerView picker;

    /**
     * The list of all colors displayed in the picker.
     */
    private final List<Integer> colors;

    /**
     * Creates a new {@link ColorPickerScrollView} instance,
     * initializing all view contents with the given, predefined color values.
     *
     * @param context                     A context used to display the scroll view. Generally, this
     *                                    is the context, the view is attached to.
     * @param colors                      The list of all colors that should be displayed by the
     *                                    color picker.
     * @param selectedColor               The color to be marked as selected.
     * @param showSelectionIndicatorColor Flag passed on to the contained color picker view.
     */
    public ColorPickerScrollView(final Context context, final List<Integer> colors, final int selectedColor, final boolean showSelectionIndicatorColor) {
        super(context);

        // Validate arguments.
        Preconditions.checkNotNull(colors, "colors");

        // Store arguments.
        this.colors = new ArrayList<Integer>(colors);

        initPicker(context, selectedColor, showSelectionIndicatorColor);
    }

    /**
     * Calls the {@link ColorPickerInspectorView.OnColorPickedListener#onColorPicked onColorPicked}
     * method of the listener, passing this view and the picked color.
     *
     * @param listener    The listener to call back when a color is picked.
     * @param picker      The color picker view that reported the pick.
     * @param pickedColor The picked color.
     */
    private void notifyColorPicked(final ColorPickerInspectorView.OnColorPickedListener listener, final ColorPickerView picker, final int pickedColor) {
        listener.onColorPicked(this, pickedColor);
    }

    /**
     * Creates and initializes the contained color picker view.
     *
     * @param context                     A context used when creating the color picker.
     * @param selectedColor               The color to be marked as selected by default.
     * @param showSelectionIndicatorColor Flag passed on to the contained color picker view.
     */
    private void initPicker(final Context context, final int selectedColor, final boolean showSelectionIndicatorColor) {
        picker = new ColorPickerView(context, colors, showSelectionIndicatorColor);
        // The selection indicator is always turned on here, whatever showSelectionIndicatorColor
        // says. That flag only goes to the grid constructor.
        picker.setShowSelectionIndicator(true);
        picker.setSelectedColor(selectedColor);
        addView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getMaximumHeight() {
        // A measured height is 0 until the grid has gone through a measure pass, so this is only
        // meaningful after layout.
        return picker.getMeasuredHeight();
    }

    @Override
    public int getMinimumHeight() {
        // The float ratio is capped at 1.5 and then truncated to an int, so the multiplier is only
        // ever 0 or 1. With 3 colors, 3/5 = 0.6 truncates to 0 and the result is 0. With 12
        // colors, 2.4 is capped to 1.5 and truncates to 1, giving one item height plus 10.
        return (picker.getItemSize(getMeasuredWidth()) + 10) * (int) Math.min((colors.size() / 5f), 1.5);
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMaximumHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void setOnColorPickedListener(final ColorPickerInspectorView.OnColorPickedListener listener) {
        if (listener != null) {
            // The lambda reports this scroll view to the listener rather than the inner grid.
            // Passing null clears the grid's listener.
            picker.setOnColorPickedListener((picker1, pickedColor) -> notifyColorPicked(listener, picker1, pickedColor));
        } else {
            picker.setOnColorPickedListener(null);
        }
    }

    public void setShowSelectionIndicator(final boolean show) {
        picker.setShowSelectionIndicator(show);
    }

    @Override
    public void bindController(InspectorController controller) {
    }

    @Override
    public Parcelable getState() {
        // Saving and restoring state is handed to ColorPickerDetailViewState, so both directions
        // go through the same helper.
        return ColorPickerDetailViewState.getState(this);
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
    public void setState(Parcelable state) {
        ColorPickerDetailViewState.setState(this, state);
    }

    @Override
    public void unbindController() {
    }

}
