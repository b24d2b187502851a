/*
 * Supplies the no-op state handling for color picker detail views: getState ignores the view and
 * always returns null, and setState ignores both the view and the state, so nothing survives a
 * restore.
 */
package com.pspdfkit.ui.inspector.color;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The default state handling of a {@link ColorPickerInspectorView.ColorPickerDetailView}, which
 * detail views hand their calls on to: a picker keeps no state of its own beyond its selected
 * color, which the inspector sets again, so there is nothing to save or restore.
 */
final class ColorPickerDetailViewState {

    private ColorPickerDetailViewState() {
    }

    @Nullable
    static Parcelable getState(@NonNull ColorPickerInspectorView.ColorPickerDetailView view) {
        return null;
    }

    static void setState(@NonNull ColorPickerInspectorView.ColorPickerDetailView view, @Nullable Parcelable state) {
    }
}
