/*
 * Keeps the context it is created with; building one does no work beyond storing that reference.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Detects shapes in ink drawn by the user. Needs the application context, which is why the
 * {@link ServiceLocator} refuses to create it before the SDK is initialized.
 */
public class ShapeDetector {
    private final Context context;

    public ShapeDetector(@NonNull Context context) {
        this.context = context;
    }
}
