/*
 * Lets the user pick an integer in a range with a seek bar and a text field that are kept in step.
 * configure sets the range, the label and the starting value, and it wires both inputs so that
 * each one calls setValue. setValue writes the seek bar progress and the field text. For
 * user-driven changes it also clamps the value and notifies the listener. The seek bar stores an
 * offset from minValue rather than the value itself, so configure must run before setValue or
 * getValue give meaningful results.
 */
package com.pspdfkit.framework.ui.views;

import com.pspdfkit.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.ui.editor.UnitSelectionEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValueSliderView extends LinearLayout {
    private final TextView label;
    /**
     * Called with the new value only when setValue runs with fromUser true; it may be null.
     */
    private Function1<? super Integer, Unit> listener;
    /**
     * Both bounds stay 0 until configure sets them.
     */
    private int maxValue;
    private int minValue;
    private final SeekBar seekBar;
    private final UnitSelectionEditText unitEditText;

    public ValueSliderView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ValueSliderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument bridge: bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public ValueSliderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ValueSliderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated straight into this LinearLayout; the three lookups below throw if
        // its ids are missing.
        LayoutInflater.from(context).inflate(R.layout.pspdf__value_slider, this);
        // Orientation 1 is LinearLayout.VERTICAL, stacking the inflated children.
        setOrientation(1);
        View labelView = findViewById(R.id.pspdf__sliderLabel);
        Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(R.id.pspdf__sliderLabel)");
        this.label = (TextView) labelView;
        View seekBarView = findViewById(R.id.pspdf__sliderSeekBar);
        Intrinsics.checkNotNullExpressionValue(seekBarView, "findViewById(R.id.pspdf__sliderSeekBar)");
        this.seekBar = (SeekBar) seekBarView;
        View editTextView = findViewById(R.id.pspdf__sliderUnitEditText);
        Intrinsics.checkNotNullExpressionValue(editTextView, "findViewById(R.id.pspdf__sliderUnitEditText)");
        this.unitEditText = (UnitSelectionEditText) editTextView;
    }

    // Default-argument bridge: bit 2 of the mask makes fromUser default to true.
    public static void setValue$default(ValueSliderView view, int value, boolean fromUser, int mask) {
        if ((mask & 2) != 0) {
            fromUser = true;
        }
        view.setValue(value, fromUser);
    }

    public final void configure(String label, int min, int max, int value) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.minValue = min;
        this.maxValue = max;
        this.label.setText(label);
        this.unitEditText.configure("%d", value, min, max, new UnitSelectionEditText.OnValueSetListener() {
            @Override
            public void onValueSet(UnitSelectionEditText unitSelectionEditText, int newValue) {
                Intrinsics.checkNotNullParameter(unitSelectionEditText, "<anonymous parameter 0>");
                // Mask 2 makes fromUser true, so typed values are clamped to the range and
                // reported to the listener.
                ValueSliderView.setValue$default(ValueSliderView.this, newValue, false, 2);
            }
        });
        // The bar runs from 0 to max - min. With min 10 and max 50 it has 40 steps, and value 30
        // maps to progress 20.
        this.seekBar.setMax(max - min);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Adding min turns the progress back into a value, so progress 20 with min 10
                // gives 30. The seek bar's own fromUser flag decides whether the listener fires.
                int clamp = FrameworkUtilsKt.clamp(progress + min, min, max);
                ValueSliderView.this.setValue(clamp, fromUser);
                ValueSliderView.this.unitEditText.onExternalValueChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        });
        // fromUser is false here, so the starting value is neither clamped nor reported.
        setValue(value, false);
    }

    public final Function1<Integer, Unit> getListener() {
        return (Function1<Integer, Unit>) this.listener;
    }

    public final int getValue() {
        // Reverses the offset that setValue applies.
        return this.seekBar.getProgress() + this.minValue;
    }

    public final void setListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    public final void setValue(int value, boolean fromUser) {
        if (fromUser) {
            // Only user-driven values are clamped; with range 10..50, a typed 70 becomes 50.
            value = FrameworkUtilsKt.clamp(value, this.minValue, this.maxValue);
        }
        // The value is stored as an offset from minValue, matching the bar's 0-based range.
        this.seekBar.setProgress(value - this.minValue);
        this.unitEditText.setTextToFormat(value);
        if (fromUser) {
            Function1<? super Integer, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(value));
            }
        }
    }
}
