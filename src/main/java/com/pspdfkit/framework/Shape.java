/*
 * Links a drawer that draws a shape on a page to the annotation made from that drawing. Subclasses
 * create or update the annotation; this class copies style both ways (annotation to drawer in
 * updateAnnotationAndNotify, drawer to annotation in applyProperties) and converts drawn points to
 * PDF coordinates. Rendering and render state go straight to the drawer, so the shape and its
 * drawer always share one state.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A shape the user draws on a page (square, circle, line, polygon ...), drawn by its drawer. The
 * shape creates an annotation from what was drawn, writes the drawing back into an existing
 * annotation, and takes an annotation's look over into the drawer.
 *
 * @param <T> the drawer that holds the drawn points and the style, and draws them.
 */
public abstract class Shape<T extends AbstractStrokeRenderer> implements RenderableItem {

    /**
     * The drawer owns the points and the style; every method here reads or writes through it.
     */
    @NonNull protected final T drawer;

    protected Shape(@NonNull T drawer) {
        this.drawer = drawer;
    }

    /**
     * Creates the annotation for what was drawn, or null when the drawing does not make one yet.
     *
     * @param pageIndex       page of the new annotation.
     * @param pdfToViewMatrix the page's PDF-to-view transformation.
     * @param zoom            the page's zoom scale.
     */
    @Nullable
    public abstract Annotation createAnnotation(int pageIndex, @NonNull Matrix pdfToViewMatrix, float zoom);

    /**
     * Writes the drawing (geometry and style) into the given annotation.
     *
     * @return whether the annotation changed.
     */
    public abstract boolean updateAnnotation(@NonNull Annotation annotation, @NonNull Matrix pdfToViewMatrix, float zoom);

    /**
     * Takes the annotation's look (colors, alpha, border width and style, line ends) over into the
     * drawer. Subclasses take the geometry over too.
     *
     * @param notify whether the drawing is marked done once the annotation changed it.
     * @return whether the drawer changed.
     */
    public boolean updateAnnotationAndNotify(@NonNull Annotation annotation, @NonNull Matrix pdfToViewMatrix, float zoom, boolean notify) {
        // Each property is copied only when it differs, so the result is true only when something
        // really changed.
        boolean changed = false;
        if (drawer.getColor() != annotation.getColor()) {
            drawer.setColor(annotation.getColor());
            changed = true;
        }
        if (drawer.getAlpha() != annotation.getAlpha()) {
            drawer.setAlpha(annotation.getAlpha());
            changed = true;
        }
        // The stroke width is compared as a float against the border width, whereas
        // applyProperties rounds it first.
        if (drawer.getStrokeWidth() != annotation.getBorderWidth()) {
            drawer.setStrokeWidth(annotation.getBorderWidth());
            changed = true;
        }
        // Fill and border apply only to StrokedShapeDrawing drawers; other drawers take over just
        // color, alpha and width.
        if (drawer instanceof StrokedShapeDrawing) {
            final StrokedShapeDrawing shapeDrawing = (StrokedShapeDrawing) drawer;
            if (shapeDrawing.getFillColor() != annotation.getFillColor()) {
                shapeDrawing.setFillColor(annotation.getFillColor());
                changed = true;
            }
            // Border style, effect, cloud intensity and dash pattern form one group: any single
            // difference rewrites all four from the annotation.
            if (shapeDrawing.getBorderStyle() != annotation.getBorderStyle()
                    || shapeDrawing.getBorderEffect() != annotation.getBorderEffect()
                    || shapeDrawing.getCloudIntensity() != annotation.getBorderIntensity()
                    || !Objects.equals(shapeDrawing.getDashPattern(), annotation.getIndices())) {
                shapeDrawing.setBorderStyle(annotation.getBorderStyle());
                shapeDrawing.setBorderEffect(annotation.getBorderEffect());
                shapeDrawing.setCloudIntensity(annotation.getBorderIntensity());
                shapeDrawing.setDashPattern(annotation.getIndices());
                changed = true;
            }
        }
        if (drawer instanceof LineShapeConfig) {
            final Pair<LineEndType, LineEndType> lineEnds = AnnotationUtils.getLineEndingStyles(annotation);
            // An annotation without line ending styles (null) leaves the drawer's ends as they
            // are.
            if (lineEnds != null && !lineEnds.equals(((LineShapeConfig) drawer).getLineEndings())) {
                ((LineShapeConfig) drawer).setLineEnds(lineEnds);
                changed = true;
            }
        }
        // The drawing is marked DONE only on a real change, so notifying with an annotation that
        // already matches leaves the state untouched.
        if (changed && notify) {
            drawer.setState(RenderState.DONE);
        }
        return changed;
    }

    /**
     * Writes the drawer's style (colors, alpha, border width and style, line ends) into the
     * annotation.
     *
     * @return whether the annotation changed.
     */
    protected boolean applyProperties(@NonNull Annotation annotation) {
        // Works in the other direction from updateAnnotationAndNotify, but checks and writes each
        // border property on its own.
        boolean changed = false;
        if (annotation.getColor() != drawer.getColor()) {
            annotation.setColor(drawer.getColor());
            changed = true;
        }
        if (annotation.getAlpha() != drawer.getAlpha()) {
            annotation.setAlpha(drawer.getAlpha());
            changed = true;
        }
        // The width is rounded to a whole number: a stroke of 2.6 becomes 3 and 2.4 becomes 2, so
        // a 2.6 stroke against a border of 3 counts as unchanged here.
        final int borderWidth = Math.round(drawer.getStrokeWidth());
        if (annotation.getBorderWidth() != borderWidth) {
            // The helper's own return value, not the inequality above, decides whether the width
            // counts as a change.
            changed |= AnnotationUtils.setBorderWidth(annotation, borderWidth, null, null);
        }
        if (drawer instanceof StrokedShapeDrawing) {
            final StrokedShapeDrawing shapeDrawing = (StrokedShapeDrawing) drawer;
            if (annotation.getFillColor() != shapeDrawing.getFillColor()) {
                annotation.setFillColor(shapeDrawing.getFillColor());
                changed = true;
            }
            if (annotation.getBorderStyle() != shapeDrawing.getBorderStyle()) {
                annotation.setBorderStyle(shapeDrawing.getBorderStyle());
                changed = true;
            }
            if (annotation.getBorderEffect() != shapeDrawing.getBorderEffect()) {
                annotation.setBorderEffect(shapeDrawing.getBorderEffect());
                changed = true;
            }
            if (annotation.getBorderIntensity() != shapeDrawing.getCloudIntensity()) {
                annotation.setBorderIntensity(shapeDrawing.getCloudIntensity());
                changed = true;
            }
            // Objects.equals makes two null patterns match and a null against a pattern differ.
            if (!Objects.equals(annotation.getIndices(), shapeDrawing.getDashPattern())) {
                annotation.setIndices(shapeDrawing.getDashPattern());
                changed = true;
            }
        }
        if (drawer instanceof LineShapeConfig) {
            final Pair<LineEndType, LineEndType> lineEnds = ((LineShapeConfig) drawer).getLineEndings();
            // A drawer without line ends leaves the annotation's ends alone.
            if (lineEnds != null && !lineEnds.equals(AnnotationUtils.getLineEndingStyles(annotation))) {
                changed |= AnnotationUtils.setLineEndings(annotation, lineEnds.first, lineEnds.second);
            }
        }
        return changed;
    }

    /**
     * The drawn points (of a drawer made of points) in PDF coordinates: the drawer keeps them in
     * view coordinates at zoom 1, so they are scaled by the zoom and mapped back through the
     * page's PDF-to-view matrix.
     */
    @NonNull
    protected List<PointF> getPoints(@NonNull Matrix pdfToViewMatrix, float zoom) {
        // A drawer not made of points gives an empty, immutable list.
        if (!(drawer instanceof PointListAnnotationTool)) {
            return Collections.emptyList();
        }
        final List<PointF> drawnPoints = ((PointListAnnotationTool) drawer).getPoints();
        final List<PointF> points = new ArrayList<>(drawnPoints.size());
        for (PointF point : drawnPoints) {
            // New PointF objects are made, so the drawer's own points are never moved by the
            // transformation below.
            points.add(new PointF(point.x * zoom, point.y * zoom));
        }
        // Scaling comes first and the inverse matrix second: a drawn point (10, 20) at zoom 2
        // becomes (20, 40) before being mapped to page coordinates.
        TransformUtils.inverseTransformPoints(points, pdfToViewMatrix);
        return points;
    }

    // The drawing itself is the drawer's.

    @Override
    public void drawLayer(Canvas canvas, Paint paint, Paint paint2, Matrix matrix, float scale) {
        drawer.drawLayer(canvas, paint, paint2, matrix, scale);
    }

    @Override
    public void drawOverlay(Canvas canvas, Paint paint, Paint paint2, Matrix matrix, float scale) {
        drawer.drawOverlay(canvas, paint, paint2, matrix, scale);
    }

    @Override
    public RenderState getState() {
        return drawer.getState();
    }

    @Override
    public void setState(RenderState renderState) {
        drawer.setState(renderState);
    }

    @Override
    public void transformPoint(PointF pointF, Matrix matrix, float scale) {
        drawer.transformPoint(pointF, matrix, scale);
    }
}
