/*
 * Holds the image of one annotation as a decoded Bitmap, as compressed bytes, or as the id of an
 * image resource stored in the native annotation. isSupported moves in-memory image data into the
 * native resource manager, records the resulting id and then drops the in-memory copies. It acts
 * only while the annotation is attached, has a native counterpart and this object is enabled.
 * loadBitmap and hasImageResource answer from in-memory data first and otherwise query the native
 * resource manager by the stored id.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeImageResourceInformation;
import com.pspdfkit.framework.jni.NativeImageScaleMode;
import com.pspdfkit.framework.jni.NativeResult;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.KeepSynthetic;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;

@KeepSynthetic
public class StampImageAppearance extends ToolStateBase {

    /**
     * JPEG is also the format getCompressedBitmap produces.
     */
    public static final String MIME_TYPE_JPEG = "image/jpeg";

    /**
     * The annotation whose native counterpart receives and supplies the image; it is fixed for the
     * life of the object.
     */
    @NonNull
    private final Annotation annotation;
    @Nullable
    private Bitmap bitmap;
    /**
     * Either given by the caller or set by isSupported after a successful upload; it is the key
     * for all native reads.
     */
    @Nullable
    private String imageResourceId;
    @Nullable
    private byte[] compressedBitmap;

    @KeepAllowObfuscation
    public StampImageAppearance(@NonNull Annotation annotation) {
        this.annotation = annotation;
    }

    /**
     * The bitmap and byte constructors set enabled and active, so isSupported will try to upload
     * their data; the resource-id constructor does not set either flag.
     */
    public StampImageAppearance(@NonNull Annotation annotation, @NonNull Bitmap bitmap) {
        this(annotation);
        this.bitmap = bitmap;
        setEnabled(true);
        setActive(true);
    }

    public StampImageAppearance(@NonNull Annotation annotation, @NonNull String imageResourceId) {
        this(annotation);
        this.imageResourceId = imageResourceId;
    }

    public StampImageAppearance(@NonNull Annotation annotation, @NonNull byte[] compressedBitmap) {
        this(annotation);
        this.compressedBitmap = compressedBitmap;
        setEnabled(true);
        setActive(true);
    }

    /**
     * Uploads the image with no id and scale-to-fill, then reads back the id the native side
     * assigned.
     */
    @Override
    public boolean isSupported() {
        NativeAnnotation nativeAnnotation = annotation.getAccessor().getNativeAnnotation();
        if (annotation.isAttached() && nativeAnnotation != null && isEnabled()) {
            byte[] compressedBitmap = getCompressedBitmap();
            if (compressedBitmap != null) {
                ByteArrayDataProvider binaryData = new ByteArrayDataProvider(compressedBitmap);
                final NativeDataProviderWrapper bitmapData = new NativeDataProviderWrapper(binaryData);
                annotation.getAccessor().getNativeResourceManager()
                        .setImageResource(nativeAnnotation, null, null, NativeImageScaleMode.SCALE_TO_FILL, bitmapData);
                // The id is overwritten even on failure, and both null and empty count as failure;
                // the in-memory data and the enabled flag are then kept so a later call can retry.
                imageResourceId = annotation.getAccessor().getNativeResourceManager().findImageResource(nativeAnnotation);
                if (imageResourceId == null || imageResourceId.length() == 0) {
                    PdfLog.e("PSPDFKit.Annotations", "Couldn't set annotation bitmap");
                } else {
                    // On success the object is disabled and both in-memory forms are dropped, so a
                    // repeated call returns false without uploading again.
                    setEnabled(false);
                    this.compressedBitmap = null;
                    bitmap = null;
                    return true;
                }
            }
        }
        return false;
    }

    @KeepAllowObfuscation
    protected final byte[] getCompressedBitmap() {
        if (bitmap == null && compressedBitmap == null) {
            return null;
        }

        // The bitmap is compressed only once, to JPEG at quality 99, and the bytes are cached in
        // the field; the bitmap itself is kept.
        if (compressedBitmap == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Bitmap bitmap = this.bitmap;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
                compressedBitmap = out.toByteArray();
        }
        return compressedBitmap;
    }

    /**
     * Setting one form leaves the others in place; cached bytes still take precedence over a newer
     * bitmap in getCompressedBitmap.
     */
    public final void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setCompressedBitmap(@Nullable byte[] compressedBitmap) {
        this.compressedBitmap = compressedBitmap;
    }

    public final void setImageResourceId(@Nullable String imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    @NonNull
    public final Annotation getAnnotation() {
        return annotation;
    }

    @Nullable
    public final String getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the cached bytes as they are and never compresses the bitmap, unlike
     * getCompressedBitmap.
     */
    @Nullable
    public final byte[] getCompressedBytes() {
        return compressedBitmap;
    }

    @Nullable
    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Loads the bitmap associated with this annotation.
     *
     * @return A loaded {@link Bitmap} instance when the native annotation bitmap information
     * was retrieved successfully, or null otherwise.
     */
    @Nullable
    public final Bitmap loadBitmap() {
        // Compressed bytes alone are not decoded here, so with only bytes and no resource id this
        // returns null.
        if (bitmap != null) {
            return bitmap;
        }

        NativeAnnotation nativeAnnotation = annotation.getAccessor().getNativeAnnotation();
        if (imageResourceId == null || !annotation.isAttached() || nativeAnnotation == null) {
            return null;
        }

        NativeImageResourceInformation resourceInformation = annotation.getAccessor().getNativeResourceManager()
                .getImageInformation(nativeAnnotation, imageResourceId);
        if (resourceInformation != null) {
            // The original size is preferred; otherwise the absolute width and height of the
            // resource rect are used, so a rect with swapped sides still gives positive sizes.
            Size size = resourceInformation.getOriginalSize();
            if (size == null) {
                size = new Size(Math.abs(resourceInformation.getRect().width()), Math.abs(resourceInformation.getRect().height()));
            }
            // Sizes are rounded up, e.g. 100.2 by 50 gives a 101 by 50 bitmap; a new bitmap is
            // made on each call and is not stored in the field.
            Bitmap bitmap = Bitmap.createBitmap((int) (float) Math.ceil(size.width), (int) (float) Math.ceil(size.height), Bitmap.Config.ARGB_8888);
            NativeResult result = annotation.getAccessor().getNativeResourceManager()
                    .getImageResource(nativeAnnotation, imageResourceId, bitmap);
            // A native error is logged and reported as null rather than thrown.
            if (result.getHasError()) {
                PdfLog.e("PSPDFKit.Annotations", "Couldn't retrieve annotation bitmap: %s", result.getErrorString());
                return null;
            } else {
                return bitmap;
            }
        }
        return null;
    }

   @KeepAllowObfuscation
   public boolean hasImageResource() {
      // In-memory data counts without any native check; otherwise the id must resolve to image
      // information on the attached native annotation.
      if (bitmap != null || compressedBitmap != null) {
          return true;
      }

      if (imageResourceId != null) {
          NativeAnnotation nativeAnnotation = annotation.getAccessor().getNativeAnnotation();
          if (nativeAnnotation != null && annotation.isAttached()) {
              NativeImageResourceInformation resourceInformation = annotation.getAccessor().getNativeResourceManager()
                      .getImageInformation(nativeAnnotation, imageResourceId);
              if (resourceInformation != null) {
                  return true;
              }
          }
      }
      return false;
   }
}
