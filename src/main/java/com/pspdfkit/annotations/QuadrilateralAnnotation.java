package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Annotation that shows text written on the page (free text), plainly, as typewriter text, or as a
 * callout with a line pointing at a spot of the page.
 */
public class QuadrilateralAnnotation extends Annotation {

    /** How the text is presented. */
    public enum Intent {
        FREE_TEXT,
        FREE_TEXT_CALLOUT,
        FREE_TEXT_TYPE_WRITER
    }

    private static final float DEFAULT_TEXT_SIZE = 12f;

    public QuadrilateralAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull String contents) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        Preconditions.checkNotNull(contents, "contents");
        properties.set(9, boundingBox);
        properties.set(3, contents);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.FREETEXT;
    }

    @NonNull
    public Intent getIntent() {
        return properties.get(1006, Intent.class, Intent.FREE_TEXT);
    }

    public void setIntent(@NonNull Intent intent) {
        properties.set(1006, intent);
    }

    /** The callout line's points, from the spot pointed at to the text box; empty without a callout. */
    @NonNull
    public List<PointF> getCallOutPoints() {
        List<?> points = properties.get(103, List.class);
        if (points == null) {
            return Collections.emptyList();
        }
        List<PointF> copy = new ArrayList<>(points.size());
        for (Object point : points) {
            copy.add(new PointF(((PointF) point).x, ((PointF) point).y));
        }
        return copy;
    }

    public void setCallOutPoints(@NonNull List<PointF> points) {
        properties.set(103, new ArrayList<>(points));
    }

    /** The ending drawn where the callout line points. */
    @NonNull
    public LineEndType getLineEnd() {
        return properties.get(7000, LineEndType.class, LineEndType.NONE);
    }

    public void setLineEnd(@NonNull LineEndType lineEnd) {
        properties.set(7000, lineEnd);
    }

    @Nullable
    public String getFontName() {
        return properties.get(1001, String.class);
    }

    public void setFontName(@Nullable String fontName) {
        properties.set(1001, fontName);
    }

    public float getTextSize() {
        return properties.get(1002, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(float textSize) {
        properties.set(1002, textSize);
    }

    /** The space between the text box's border and the annotation's bounding box. */
    @NonNull
    public EdgeInsets getTextInsets() {
        return properties.get(1007, EdgeInsets.class, new EdgeInsets());
    }

    public void setTextInsets(@NonNull EdgeInsets insets) {
        properties.set(1007, insets);
    }

    /**
     * Sets the text size (unless it is 0) and the size of the text's box, then fits the bounding box
     * around it.
     */
    public void setFontSizeAndBounds(float textSize, @NonNull Size contentSize) {
        if (textSize > 0) {
            setTextSize(textSize);
        }
        getAccessor().setContentSize(new RectF(0, 0, contentSize.width, contentSize.height), false);
        updateBoundingBox();
    }

    /** Fits the bounding box around the text's box and its insets, keeping the top-left corner. */
    public void updateBoundingBox() {
        RectF content = getAccessor().getContentSize(null);
        if (content == null) {
            return;
        }
        EdgeInsets insets = getTextInsets();
        RectF box = getBoundingBox();
        box.right = box.left + Math.abs(content.width()) + insets.left + insets.right;
        box.bottom = box.top - (Math.abs(content.height()) + insets.top + insets.bottom);
        setBoundingBox(box);
    }

    /** The text's rotation on the page, in degrees. */
    public int getRotation() {
        return getAccessor().getRotation();
    }

    /** Moves the callout points along with the bounding box when it is moved or resized. */
    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
        List<PointF> points = getCallOutPoints();
        if (points.isEmpty() || oldBounds.width() == 0 || oldBounds.height() == 0) {
            return;
        }
        float scaleX = newBounds.width() / oldBounds.width();
        float scaleY = newBounds.height() / oldBounds.height();
        for (PointF point : points) {
            point.x = newBounds.left + (point.x - oldBounds.left) * scaleX;
            point.y = newBounds.top + (point.y - oldBounds.top) * scaleY;
        }
        setCallOutPoints(points);
    }

    @Override
    QuadrilateralAnnotation copy() {
        QuadrilateralAnnotation annotation = new QuadrilateralAnnotation(new AnnotationSource(getAccessor().getProperties()));
        annotation.getAccessor().prepareForCopy();
        return annotation;
    }

    public QuadrilateralAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public QuadrilateralAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
