/*
 * Declares how the inspector and a color picker detail view talk: the view reports its height
 * bounds, takes a listener (null allowed) that it calls with each picked color, and hands out a
 * parcelable state, possibly null, that setState takes back.
 */
package com.pspdfkit.ui.inspector.color;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.Inspector;

/**
 * The color picker of the property inspector: the types by which a color picker view (its detail
 * view) is shown in the inspector and reports the color the user picked.
 */
public interface ColorPickerInspectorView {

    /** A view that offers colors to pick from. */
    interface ColorPickerDetailView extends Inspector {

        int getMaximumHeight();

        int getMinimumHeight();

        void setOnColorPickedListener(@Nullable OnColorPickedListener listener);

        @Nullable
        Parcelable getState();

        void setState(@Nullable Parcelable state);
    }

    /** Told when a color is picked. */
    interface OnColorPickedListener {
        void onColorPicked(ColorPickerDetailView view, int color);
    }
}
