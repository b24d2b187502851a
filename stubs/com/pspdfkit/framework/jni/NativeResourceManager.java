// Stand-in for the PDF engine's native resource manager: keeps the image bytes set on annotations,
// in memory, and hands them back decoded.
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pspdfkit.utils.Size;

import java.util.HashMap;
import java.util.UUID;

public final class NativeResourceManager {
    private final HashMap<NativeAnnotation, String> resourceIds = new HashMap<>();
    private final HashMap<String, byte[]> images = new HashMap<>();

    /** Reads all data from the provider and stores it as the annotation's image; returns the resource id. */
    public synchronized String setImageResource(NativeAnnotation annotation, String resourceId, RectF rect,
                                                NativeImageScaleMode scaleMode, NativeDataProvider data) {
        byte[] bytes = data.read(data.getSize(), 0);
        String id = resourceId != null ? resourceId : UUID.randomUUID().toString();
        images.put(id, bytes);
        resourceIds.put(annotation, id);
        return id;
    }

    public synchronized String findImageResource(NativeAnnotation annotation) {
        return resourceIds.get(annotation);
    }

    public synchronized NativeImageResourceInformation getImageInformation(NativeAnnotation annotation, String resourceId) {
        byte[] bytes = images.get(resourceId);
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        Size size = options.outWidth > 0 ? new Size(options.outWidth, options.outHeight) : null;
        return new NativeImageResourceInformation(size, new RectF(0, 0, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
    }

    /** Draws the stored image scaled into the bitmap. */
    public synchronized NativeResult getImageResource(NativeAnnotation annotation, String resourceId, Bitmap target) {
        byte[] bytes = images.get(resourceId);
        if (bytes == null) {
            return new NativeResult(true, "No image resource " + resourceId);
        }
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (decoded == null) {
            return new NativeResult(true, "Image resource " + resourceId + " can't be decoded");
        }
        new Canvas(target).drawBitmap(decoded, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);
        return new NativeResult(false, null);
    }
}
