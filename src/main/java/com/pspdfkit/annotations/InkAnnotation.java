package com.pspdfkit.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotation that displays an ink drawing.
 */
public class InkAnnotation extends Annotation {

    public InkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.INK;
    }

    /**
     * Editing needs at least two points in all: either two or more lines, or one line with more
     * than one point.
     */
    @Override
    public boolean isEditable() {
        List<List<PointF>> lines = getLines();
        if (lines == null || lines.size() <= 0) {
            return false;
        }
        // At least 2 points are necessary to create a valid ink annotation.
        return lines.size() > 1 || lines.get(0).size() > 1;
    }

    /**
     * Transforms the ink lines and scales the line width from one rectangle to the other.
     */
    @Override
    public void updateBounds(RectF newBounds, RectF oldBounds) {
        List<List<PointF>> lines = getLines();
        if (lines.isEmpty()) {
            return;
        }
        List<List<PointF>> newLines = new ArrayList<>(lines.size());

        // A width of 0 gives an infinite or NaN scale, and a scale of 1 is used in that case.
        float pageScale = newBounds.width() / oldBounds.width();
        // In case one of the widths is 0 this crops up.
        if (!TransformUtils.isFinite(pageScale)) {
            pageScale = 1.0f;
        }

        // While attached, the actual line width is kept in the additional data.
        float actualLineWidth;
        // The stored width is read only while attached; a missing or unparsable value falls back
        // to the default line width.
        if (isAttached() && getAccessor().getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            try {
                actualLineWidth = Float.parseFloat(getAccessor().getAdditionalData("InkAnnotation.ActualLineWidth"));
            } catch (NumberFormatException e) {
                actualLineWidth = getDefaultLineWidth();
            }
        } else {
            actualLineWidth = getDefaultLineWidth();
        }

        float halfLineWidth = actualLineWidth / 2.0f;
        float scaledHalfLineWidth = pageScale * halfLineWidth;

        // Unless the ink is a single point, the rects are grown by half the line width.
        boolean growRects = lines.size() > 1 || lines.get(0).size() != 1;
        if (growRects) {
            // The rects are widened horizontally and narrowed vertically by half a line width,
            // each in its own page scale, before the fit matrix is computed, so the stroke edges
            // map and not only the centre line. For example, width 4 and scale 2 give an inset of
            // 4 on the new rect and 2 on the old one.
            newBounds.inset(scaledHalfLineWidth, -scaledHalfLineWidth);
            oldBounds.inset(halfLineWidth, -halfLineWidth);
        }

        // Now we get the matrix that does this transformation...
        Matrix scaledMatrix = TransformUtils.computeFitMatrix(newBounds, oldBounds);

        if (growRects) {
            // Undo the changes to the rects we made above.
            newBounds.inset(-scaledHalfLineWidth, scaledHalfLineWidth);
            oldBounds.inset(-halfLineWidth, halfLineWidth);
        }

        // ... and apply it to the points.
        for (List<PointF> inkLines : lines) {
            List<PointF> newInkLine = new ArrayList<>(inkLines.size());
            for (PointF point : inkLines) {
                // Copy the point to ensure this won't write into the old data.
                PointF copiedPoint = new PointF(point.x, point.y);

                // Now transform the point.
                TransformUtils.transformPoint(copiedPoint, scaledMatrix);

                newInkLine.add(copiedPoint);
            }

            newLines.add(newInkLine);
        }

        // We save the new computed internal points directly onto the annotation.
        setLines(newLines);

        // The new line width is twice the scaled half line width.
        float setLineWidth = scaledHalfLineWidth * 2.0f;
        setLineWidth(Math.max(setLineWidth, 1f));

        if (isAttached()) {
            // The unclamped width is stored afterwards, replacing the clamped one written by
            // setLineWidth, so the next resize starts from it.
            getAccessor().setAdditionalData("InkAnnotation.ActualLineWidth",
                    String.valueOf(setLineWidth), false);
        }
    }

    public InkAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public InkAnnotation(AnnotationSource properties) {
        super(properties);
    }

    @Override
    InkAnnotation copy() {
        AnnotationSource newProperties = new AnnotationSource(properties);
        InkAnnotation annotation = new InkAnnotation(newProperties);

        annotation.getAccessor().prepareForCopy();

        return annotation;
    }

    /**
     * @return A list of ink lines represented by a list of the points of the line.
     */
    public List<List<PointF>> getLines() {
        // A missing list gives an empty, new list; the stored list itself is returned when
        // present, not a copy.
        List ink = properties.get(100, List.class);
        if (ink == null) {
            return new ArrayList<>();
        }
        return ink;
    }

    /**
     * @return the default line width (in PDF points) used to draw the ink.
     */
    public float getDefaultLineWidth() {
        return properties.getFloat(101, 0f);
    }

    /**
     * @return {@code true} if the ink is a signature (set through the accessor's setIsSignature).
     */
    public boolean isSignature() {
        return properties.getBoolean(2000, false);
    }

    /**
     * Sets the line width for the ink annotation.
     *
     * @param lineWidth the width in PDF points.
     */
    public void setLineWidth(float lineWidth) {
        if (isAttached()) {
            // While attached, the width is kept as additional data too, so updateBounds can read
            // it back.
            getAccessor().setAdditionalData("InkAnnotation.ActualLineWidth",
                    String.valueOf(lineWidth), false);
        }
        properties.set(101, lineWidth);
    }

    /**
     * Sets a list of ink lines represented by a list of the points of the line.
     */
    public void setLines(List<List<PointF>> lines) {
        Preconditions.checkNotNull(lines, "lines");
        properties.set(100, lines);
    }
}
