/*
 * Provides a static helper that reads an image uri through the content resolver and decodes it
 * into a Bitmap, delivered as an RxJava Single.
 */
package com.pspdfkit.document.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Decodes images picked for new pages.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Decodes the image behind the uri on the I/O scheduler; fails with an IOException when the
     * uri can't be read or holds no image.
     */
    @NonNull
    public static Single<Bitmap> decodeBitmapAsync(@NonNull final Context context, @NonNull final Uri uri) {
        // The callable holds the application context when there is one, so a pending decode keeps
        // no Activity alive.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // fromCallable defers the open and the decode until subscription, and subscribeOn moves
        // them to the I/O scheduler; the IOExceptions thrown below, and any thrown while opening,
        // reach the subscriber as the Single's error.
        return Single.fromCallable(() -> {
            try (InputStream stream = appContext.getContentResolver().openInputStream(uri)) {
                if (stream == null) {
                    throw new IOException("Can't open " + uri);
                }
                // decodeStream returns null for data it can't decode instead of throwing, hence
                // the check below.
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap == null) {
                    throw new IOException("No image in " + uri);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io());
    }
}
