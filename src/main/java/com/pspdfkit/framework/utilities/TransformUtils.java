/*
 * Maps points, rectangles and lengths through a Matrix or its inverse, either in place or into a
 * copy. Every single-point method goes through transformPointInPlace. transformRectInPlace and
 * transformRectTo leave top <= bottom, as mapRect does, while transformRectNormalized,
 * transformRectCopy and inverseTransformRectInPlace end with top holding the larger y value.
 */
package com.pspdfkit.framework.utilities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class TransformUtils {
    /**
     * Shared scratch space for mapPoints; callers lock on it so concurrent calls do not overwrite
     * each other's coordinates.
     */
    private static final float[] tempValues = new float[2];

    public static void transformPointTo(PointF pointF, PointF pointF2, Matrix matrix) {
        pointF2.set(pointF);
        transformPointInPlace(pointF2, matrix);
    }

    public static void inverseTransformPoint(PointF pointF, Matrix matrix) {
        Matrix matrix2 = new Matrix();
        // If the matrix has no inverse, invert leaves matrix2 as the identity, so the point stays
        // unchanged.
        matrix.invert(matrix2);
        transformPointInPlace(pointF, matrix2);
    }

    public static PointF transformPointCopy(PointF pointF, Matrix matrix) {
        PointF pointF2 = new PointF(pointF.x, pointF.y);
        transformPointInPlace(pointF2, matrix);
        return pointF2;
    }

    public static RectF transformRectNormalized(RectF rectF, Matrix matrix) {
        // mapRect leaves top <= bottom; the swap below turns that into top >= bottom, and equal
        // values stay as they are.
        matrix.mapRect(rectF);
        float f = rectF.bottom;
        float f2 = rectF.top;
        if (f > f2) {
            rectF.top = f;
            rectF.bottom = f2;
        }
        return rectF;
    }

    public static void transformPoint(PointF pointF, Matrix matrix) {
        transformPointInPlace(pointF, matrix);
    }

    public static RectF transformRectCopy(RectF rectF, Matrix matrix) {
        RectF rectF2 = new RectF(rectF);
        float f2 = rectF2.bottom;
        float f3 = rectF2.top;
        // E.g. top 10, bottom 0 is sorted to top 0, bottom 10, mapped by the identity, then
        // swapped back to top 10, bottom 0.
        if (f2 < f3) {
            rectF2.bottom = f3;
            rectF2.top = f2;
        }
        matrix.mapRect(rectF2);
        float f = rectF2.bottom;
        rectF2.bottom = rectF2.top;
        rectF2.top = f;
        return rectF2;
    }

    public static void transformPoints(List<PointF> list, Matrix matrix) {
        for (PointF point : list) {
            transformPointInPlace(point, matrix);
        }
    }

    public static void inverseTransformPoints(List<PointF> list, Matrix matrix) {
        Matrix matrix2 = new Matrix();
        matrix.invert(matrix2);
        for (PointF point : list) {
            transformPointInPlace(point, matrix2);
        }
    }

    private static void transformPointInPlace(PointF pointF, Matrix matrix) {
        synchronized (tempValues) {
            tempValues[0] = pointF.x;
            tempValues[1] = pointF.y;
            matrix.mapPoints(tempValues);
            pointF.x = tempValues[0];
            pointF.y = tempValues[1];
        }
    }

    public static float inverseTransformLength(float f, Matrix matrix) {
        Matrix matrix2 = new Matrix();
        matrix.invert(matrix2);
        return transformLength(f, matrix2);
    }

    public static float transformLength(float f, Matrix matrix) {
        float[] fArr = new float[9];
        matrix.getValues(fArr);
        // Index 0 is Matrix.MSCALE_X, so only the x scale is applied: length 5 under a scale of 2
        // gives 10.
        return f * fArr[0];
    }

    public static void transformRectInPlace(RectF rectF, Matrix matrix) {
        matrix.mapRect(rectF);
    }

    public static void transformRectTo(RectF rectF, RectF rectF2, Matrix matrix) {
        rectF2.set(rectF);
        matrix.mapRect(rectF2);
    }

    public static void inverseTransformRectInPlace(RectF rectF, Matrix matrix) {
        Matrix matrix2 = new Matrix();
        matrix.invert(matrix2);
        matrix2.mapRect(rectF);
        float f = rectF.bottom;
        rectF.bottom = rectF.top;
        rectF.top = f;
    }

    public static Matrix computeFitMatrix(RectF rectF, RectF rectF2) {
        // The result maps rectF2 onto rectF: with rectF (10, 0, 210, 100) and rectF2 (0, 0, 100,
        // 50), the scale is 2 and the translation is (10, 0), so (100, 50) lands on (210, 100).
        float width = rectF.width() / rectF2.width();
        float height = rectF.height() / rectF2.height();
        // A zero width or height in rectF2 gives an infinite or NaN ratio, so both scales fall
        // back to 1 and only the translation applies.
        if (!isFinite(width) || !isFinite(height)) {
            width = 1.0f;
            height = 1.0f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(width, height);
        matrix.postTranslate(rectF.left - (rectF2.left * width), rectF.bottom - (rectF2.bottom * height));
        return matrix;
    }

    public static void inverseTransformRectTo(RectF rectF, RectF rectF2, Matrix matrix) {
        rectF2.set(rectF);
        inverseTransformRectInPlace(rectF2, matrix);
    }

    public static boolean isFinite(float f) {
        return (Float.isInfinite(f) || Float.isNaN(f)) ? false : true;
    }
}
