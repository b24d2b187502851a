/*
 * Converts a freehand ink annotation into a shape annotation on the same page, chosen by a shape
 * template identifier. Rectangle and circle templates use the bounding box of a single ink stroke.
 * The line templates use stroke endpoints, and arrow templates also set an open-arrow line ending.
 * Any template not handled, or strokes that do not fit the shape, give null.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AreaAnnotation;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.SquareAnnotation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ShapeAnnotationFactoryKt {
    @Nullable
    public static final Annotation convertShapeAnnotation(@NotNull InkAnnotation annotation, @NotNull ShapeTemplateIdentifier shapeTemplateIdentifier) {
        switch (shapeTemplateIdentifier) {
            case RECTANGLE:
            case CIRCLE:
                return createRectOrCircleAnnotation(annotation, shapeTemplateIdentifier);
            case LINE:
            case LINE_ARROW_START:
            case LINE_ARROW_END:
                return createLineAnnotation(annotation, shapeTemplateIdentifier);
            default:
                return null;
        }
    }

    /**
     * The arrow branches apply only when there are at least two strokes, so a single stroke with
     * LINE_ARROW_END or LINE_ARROW_START becomes a plain line with no arrow ending.
     */
    private static final LineAnnotation createLineAnnotation(InkAnnotation inkAnnotation, ShapeTemplateIdentifier shapeTemplateIdentifier) {
        List<List<PointF>> list = inkAnnotation.getLines();
        // No strokes at all gives null.
        if (!list.isEmpty()) {
            boolean hasMultipleLines = list.size() >= 2;
            boolean isArrowEnd = hasMultipleLines && shapeTemplateIdentifier == ShapeTemplateIdentifier.LINE_ARROW_END;
            boolean isArrowStart = hasMultipleLines && shapeTemplateIdentifier == ShapeTemplateIdentifier.LINE_ARROW_START;
            // The first and last strokes must both have points, or the result is null.
            if (!((List) kotlin.collections.CollectionsKt.first(list)).isEmpty() && !((List) kotlin.collections.CollectionsKt.last(list)).isEmpty()) {
                PointF start = (PointF) kotlin.collections.CollectionsKt.first((List) kotlin.collections.CollectionsKt.first(list));
                PointF end = (PointF) kotlin.collections.CollectionsKt.last((List) kotlin.collections.CollectionsKt.last(list));
                // For a plain line, start is the first point and end is the last point of the only
                // stroke; a one-point stroke gives a zero-length line.
                if (!isArrowEnd && !isArrowStart) {
                    // A plain line is only built from a single stroke.
                    if (list.size() != 1) {
                        return null;
                    }
                } else {
                    // The arrow variants take the line from the first or last stroke.
                    List<? extends PointF> line = isArrowEnd ? (List) kotlin.collections.CollectionsKt.first(list) : (List) kotlin.collections.CollectionsKt.last(list);
                    // The chosen stroke needs at least two points to form a line.
                    if (line.size() < 2) {
                        return null;
                    }
                    start = (PointF) kotlin.collections.CollectionsKt.first((List) line);
                    end = (PointF) kotlin.collections.CollectionsKt.last((List) line);
                }
                LineAnnotation lineAnnotation = new LineAnnotation(inkAnnotation.getPageIndex(), start, end);
                // The open arrow goes at the end for LINE_ARROW_END and at the start for
                // LINE_ARROW_START.
                if (isArrowEnd) {
                    lineAnnotation.setLineEndings(LineEndType.NONE, LineEndType.OPEN_ARROW);
                } else if (isArrowStart) {
                    lineAnnotation.setLineEndings(LineEndType.OPEN_ARROW, LineEndType.NONE);
                }
                return lineAnnotation;
            }
            return null;
        }
        return null;
    }

    /**
     * Needs exactly one stroke with at least two points; the new shape takes the ink annotation's
     * bounding box and page index.
     */
    private static final AreaAnnotation createRectOrCircleAnnotation(InkAnnotation inkAnnotation, ShapeTemplateIdentifier shapeTemplateIdentifier) {
        List<List<PointF>> list = inkAnnotation.getLines();
        // More than one stroke, or none, gives null.
        if (list.size() != 1) {
            return null;
        }
        List<PointF> firstLine = (List) kotlin.collections.CollectionsKt.firstOrNull(list);
        if (firstLine == null || firstLine.size() < 2) {
            return null;
        }
        switch (shapeTemplateIdentifier) {
            case RECTANGLE:
                return new SquareAnnotation(inkAnnotation.getPageIndex(), inkAnnotation.getBoundingBox());
            case CIRCLE:
                return new CircleAnnotation(inkAnnotation.getPageIndex(), inkAnnotation.getBoundingBox());
            default:
                return null;
        }
    }
}
