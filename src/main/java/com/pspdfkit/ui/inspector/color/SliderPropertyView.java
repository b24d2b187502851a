/*
 * Wraps a ValueSliderView, given the label, range and start value once in the constructor, in a
 * frame that fills its width. User changes come back through the slider's listener and are
 * forwarded to the optional OnSliderChangedListener, while setValue updates the slider silently.
 * It binds to no controller, and all three height queries return the measured height, so the
 * inspector sees a fixed size that is 0 until measured.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.ui.views.ValueSliderView;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorController;

import kotlin.Unit;

/**
 * UI component that sets an integer property (thickness, text size, alpha ...) with a labelled
 * slider and a field to type the value in.
 */
@SuppressLint("ViewConstructor")
public class SliderPropertyView extends FrameLayout implements Inspector {

    /** Callback for change value events. */
    public interface OnSliderChangedListener {

        /** Called when the user changes the value. */
        void onSliderChanged(@NonNull SliderPropertyView pickerView, int value);
    }

    @NonNull private final ValueSliderView slider;
    @Nullable private final OnSliderChangedListener listener;

    /**
     * Creates a property view.
     *
     * @param label    Label shown above the slider.
     * @param minValue Smallest value.
     * @param maxValue Largest value.
     * @param value    Initial value.
     * @param listener Listener notified when the user changes this property.
     */
    public SliderPropertyView(@NonNull Context context, @NonNull String label, int minValue, int maxValue, int value,
                              @Nullable OnSliderChangedListener listener) {
        super(context);
        Preconditions.checkNotNull(label, "label");
        this.listener = listener;

        final PropertyInspectorStyle style = PropertyInspectorStyle.create(context);
        slider = new ValueSliderView(context);
        // Inspector style spacing: horizontal padding on both sides, vertical padding above and
        // below, and at least one item height.
        slider.setPadding(style.getPadding(), style.getVerticalPadding(), style.getPadding(), style.getVerticalPadding());
        slider.setMinimumHeight(style.getItemHeight());
        slider.configure(label, minValue, maxValue, value);
        // The slider's listener is a Kotlin function, so the lambda has to return Unit.INSTANCE;
        // with a null listener changes are still shown but reported to no one.
        slider.setListener(newValue -> {
            if (this.listener != null) {
                this.listener.onSliderChanged(this, newValue);
            }
            return Unit.INSTANCE;
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The value shown. */
    public int getValue() {
        return slider.getValue();
    }

    /** Shows the value without notifying the listener. */
    public void setValue(int value) {
        // The false flag is what keeps the listener silent, so setting a value from code does not
        // echo back as a user change.
        slider.setValue(value, false);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        // We don't need to do anything.
    }

    @Override
    public void unbindController() {
        // We don't need to do anything.
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }
}
