/*
 * Wraps magnification of one view behind a single set of calls, choosing at construction between
 * the platform Magnifier on API 28 and up and a ViewMagnifier fallback on older versions, or
 * neither when the configuration disables it. Every public call returns at once when disabled and
 * otherwise forwards to whichever backend was built. pause, resume and draw act only on the
 * fallback, which the host has to paint by calling draw(canvas) from its own drawing pass.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.Magnifier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.settings.ViewerConfiguration;

/**
 * In this class we immediately construct either a native or a fallback "ViewMagnifier" depending
 * on the API level, if magnification is enabled.
 */
public class MagnifierController {
    /**
     * Read once from the configuration and final, so a later configuration change does not reach
     * an existing controller.
     */
    final boolean enabled;
    final boolean useNative;
    private final View view;
    @Nullable final Magnifier magnifier;
    @Nullable final ViewMagnifier fallback;
    public MagnifierController(@NonNull final View view, @NonNull final ViewerConfiguration config) {
        Preconditions.requireNonNull(view, "View to magnify may not be null.");
        Preconditions.requireNonNull(config, "PdfConfiguration may not be null.");
        this.view = view;
        this.enabled = config.isMagnifierEnabled();

        // When enabled, exactly one of magnifier and fallback is non-null, and useNative is true
        // only together with magnifier; this is what lets the later methods dereference them
        // without null checks.
        if (enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.magnifier = new Magnifier(view);
                this.useNative = true;
                this.fallback = null;
            } else {
                this.magnifier = null;
                this.useNative = false;
                this.fallback = new ViewMagnifier(view);
            }
        } else {
            this.magnifier = null;
            this.useNative = false;
            this.fallback = null;
        }
    }

    public View getView() {
        return view;
    }

    /**
     * The lint suppression rests on useNative, which is true only when the Magnifier was created
     * on API 28 or higher.
     */
    @SuppressLint("NewApi")
    public void show(float xRawWithinView, float yRawWithinView) {
        if (!enabled) {
            return;
        }

        if (useNative) {
            magnifier.show(xRawWithinView, yRawWithinView);
        } else {
            fallback.captureAt(xRawWithinView, yRawWithinView);
        }
    }

    public void pause() {
        if (!enabled) {
            return;
        }

        if (!useNative) {
            fallback.hide();
        }
    }

    public void resume() {
        if (!enabled) {
            return;
        }

        if (!useNative) {
            fallback.show();
        }
    }

    @SuppressLint("NewApi")
    public void dismiss() {
        if (!enabled) {
            return;
        }

        if (useNative) {
            magnifier.dismiss();
        } else {
            fallback.dismiss();
        }
    }

    public void draw(@NonNull final Canvas canvas) {
        if (!enabled) {
            return;
        }

        if (!useNative) {
            fallback.draw(canvas);
        }
    }
}
