/*
 * Helpers for images reached through content URIs: one checks whether a URI points at an image,
 * the other turns a bitmap upright according to the EXIF orientation read from the same URI. Both
 * read through the context's ContentResolver.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static boolean isImageUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();

        // Try to get MIME type
        String mimeType = resolver.getType(uri);
        if (mimeType != null) {
            // A resolved MIME type decides on its own, so "application/pdf" returns false without
            // opening the stream.
            return mimeType.startsWith("image/");
        }

        // If no MIME type can be resolved, try to decode bitmap bounds
        try (InputStream inputStream = resolver.openInputStream(uri);) {
            if (inputStream == null) {
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated; data that doesn't
            // decode leaves width and height non-positive.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            // If we can get valid width/height, assume it's an image
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the input bitmap as given for a null URI or path, and for any orientation value
     * other than 90, 180 or 270 degrees, including the mirrored ones. EXIF read errors are thrown
     * to the caller.
     */
    public static Bitmap rotateBitmapByExif(Context context, Bitmap bitmap, Uri uri) throws IOException {
        if (uri == null || uri.getPath() == null) {
            return bitmap;
        }

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            // Read EXIF from the stream above API 23, otherwise from the file path
            ExifInterface exifInterface = Build.VERSION.SDK_INT > Build.VERSION_CODES.M && inputStream != null ?
                    new ExifInterface(inputStream) :
                    new ExifInterface(uri.getPath());
            // A missing tag reads as ORIENTATION_NORMAL, which falls to the default branch.
            int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 270);
                default:
                    return bitmap;
            }
        }
    }
}
