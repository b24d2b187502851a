package com.pspdfkit.annotations;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.utils.Size;

/**
 * Annotation that puts a stamp on the page: a standard stamp, a custom titled one or an image.
 */
public class StampAnnotation extends Annotation {

    /** How a stamp is drawn; the value is kept with the annotation. */
    public enum Kind {
        STANDARD_STAMP(0),
        IMAGE_STAMP(1),
        STYLE_STAMP(2);

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The kind of a stamp drawn from an annotation style. */
    public static final Kind STYLE_STAMP = Kind.STYLE_STAMP;

    @Nullable private Bitmap bitmap;

    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull StampType stampType) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        Preconditions.checkNotNull(stampType, "stampType");
        properties.set(9, boundingBox);
        properties.set(4002, stampType.getName());
    }

    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull String title) {
        this(pageIndex, boundingBox, StampType.CUSTOM);
        properties.set(2, title);
    }

    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull Bitmap bitmap) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        Preconditions.checkNotNull(bitmap, "bitmap");
        properties.set(9, boundingBox);
        properties.set(4000, Kind.IMAGE_STAMP.getValue());
        this.bitmap = bitmap;
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.STAMP;
    }

    @NonNull
    public StampType getStampType() {
        return StampType.fromIdentifier(getStampIdentifier());
    }

    /** The stamp's name as stored, e.g. "Approved", or null for an image stamp. */
    @Nullable
    public String getStampIdentifier() {
        return properties.get(4002, String.class);
    }

    public boolean isStandardStamp() {
        return !isImageStamp() && getStampType().isStandard();
    }

    public boolean isImageStamp() {
        return bitmap != null || properties.get(4000, Kind.STANDARD_STAMP.getValue()) == Kind.IMAGE_STAMP.getValue();
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        properties.set(4000, bitmap != null ? Kind.IMAGE_STAMP.getValue() : Kind.STANDARD_STAMP.getValue());
    }

    /** Whether the stamp's image can be shared: it is an image stamp whose bitmap is at hand. */
    public boolean isImageShareable() {
        return isImageStamp() && bitmap != null;
    }

    @Nullable
    public String getTitle() {
        return properties.get(2, String.class);
    }

    public void setTitle(@Nullable String title) {
        properties.set(2, title);
    }

    @Nullable
    public String getSubtitle() {
        return properties.get(4001, String.class);
    }

    public void setSubtitle(@Nullable String subtitle) {
        properties.set(4001, subtitle);
    }

    /** Resizes the stamp to the given size, keeping its top-left corner, and turns it by the rotation. */
    public void applySize(int rotation, @NonNull Size size) {
        RectF boundingBox = getBoundingBox();
        boundingBox.right = boundingBox.left + size.width;
        boundingBox.bottom = boundingBox.top - size.height;
        setBoundingBox(boundingBox);
        getAccessor().setRotation(rotation);
    }

    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
    }

    @Override
    StampAnnotation copy() {
        StampAnnotation annotation = new StampAnnotation(new AnnotationSource(getAccessor().getProperties()));
        annotation.bitmap = bitmap;
        annotation.getAccessor().prepareForCopy();
        return annotation;
    }

    public StampAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public StampAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
