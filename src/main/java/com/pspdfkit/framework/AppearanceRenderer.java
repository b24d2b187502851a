/*
 * Offers one static method that returns a Single of the same bitmap it was given, erased on the
 * computation scheduler.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.settings.render.RenderConfiguration;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Renders an attached annotation's appearance into a bitmap, off the main thread. The appearance streams are the
 * native engine's; its stand-in draws none, so the bitmap comes back cleared to transparent.
 */
public final class AppearanceRenderer {

    /**
     * Only the static method is meant to be used, so the constructor is private.
     */
    private AppearanceRenderer() {
    }

    @NonNull
    public static Single<Bitmap> render(@NonNull PdfDocument document, @NonNull NativeAnnotation nativeAnnotation,
                                        @NonNull Bitmap bitmap, @NonNull RenderConfiguration configuration) {
        // fromCallable defers the erase until subscription, so calling render alone changes
        // nothing. subscribeOn moves the work to the computation scheduler.
        return Single.fromCallable(() -> {
            bitmap.eraseColor(Color.TRANSPARENT);
            return bitmap;
        }).subscribeOn(Schedulers.computation());
    }
}
