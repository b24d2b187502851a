/*
 * Builds the shapes, title text, text layout and colours used to draw stamp annotations, all
 * through static helpers with no instance state. The path factories return new Android Path
 * objects: a checkmark and a cross in fixed coordinates, or a bordered badge with a pointed left
 * end fitted to a given rectangle. The title helpers pick the text to show, shrink a rectangle
 * around its measured bounds and size the font to fit. The colour lookup prefers the annotation's
 * own colour, then a per-stamp-type table that the static initializer fills once.
 */
package com.pspdfkit.framework;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.framework.utilities.TextSizeFitter;

import java.util.HashMap;
import java.util.Map;

public class StampDrawingUtils {

    /**
     * Returns a new closed eight-point polygon whose coordinates all lie between 5.5 and 95.49 on
     * both axes; nothing here scales it to a target size.
     */
    static Path createCheckmarkPath() {
        Path path = new Path();
        path.moveTo(15.51f, 50.08f);
        path.lineTo(5.5f, 43.47f);
        path.lineTo(30.7f, 6.52f);
        path.lineTo(60.07f, 45.67f);
        path.lineTo(95.49f, 84.17f);
        path.lineTo(78.69f, 93.38f);
        path.lineTo(30.7f, 32.84f);
        path.lineTo(21.1f, 56.53f);
        path.close();
        return path;
    }

    /**
     * Returns a new closed twelve-point polygon in the same fixed coordinate range as the
     * checkmark, likewise unscaled.
     */
    static Path createCrossPath() {
        Path path = new Path();
        path.moveTo(6.5f, 20.01f);
        path.lineTo(37.21f, 49.5f);
        path.lineTo(6.5f, 80.21f);
        path.lineTo(18.79f, 92.5f);
        path.lineTo(49.5f, 61.79f);
        path.lineTo(80.21f, 92.5f);
        path.lineTo(92.5f, 80.21f);
        path.lineTo(61.79f, 49.5f);
        path.lineTo(92.5f, 20.01f);
        path.lineTo(80.21f, 6.5f);
        path.lineTo(49.5f, 37.21f);
        path.lineTo(18.79f, 6.5f);
        path.close();
        return path;
    }

    /**
     * Creates a new Path inside the given rectangle which has a bordered shape.
     *
     * @param rect             The boundaries of the shape.
     * @param maxCornerRadiusX The maximal horizontal corner radius.
     * @param maxCornerRadiusY The maximal vertical corner radius.
     * @param borderWidth      The border width.
     * @return The created Path.
     */
    static Path createBorderedShapePath(RectF rect, float maxCornerRadiusX, float maxCornerRadiusY, float borderWidth) {
        final float fitWidth = rect.width();
        final float fitHeight = rect.height();
        final float boxL = rect.left;
        final float boxR = rect.right;
        final float boxT = rect.top;
        final float boxB = rect.bottom;

        // Each radius is clamped to between 0 and half the box side, so the two corner curves on
        // one side cannot overlap; e.g. a box 40 wide with maxCornerRadiusX 30 gets a radius of
        // 20.
        final float borderRadiusX = FrameworkUtilsKt.clamp(maxCornerRadiusX, 0, (boxR - boxL) / 2.0f);
        final float borderRadiusY = FrameworkUtilsKt.clamp(maxCornerRadiusY, 0, (boxB - boxT) / 2.0f);
        // middle is the vertical centre in absolute coordinates, where the pointed left end sits.
        final float middle = fitHeight / 2.0f + rect.top;
        // The pointed end is one fifth of the width deep; e.g. width 100 means the slanted edges
        // meet the top and bottom at left + 20.
        final float shapeTip = fitWidth / 5.0f;

        final Path template = new Path();
        template.setFillType(Path.FillType.WINDING);
        // With no border the result is one filled outline: a point at the left middle, straight
        // top and bottom, and two rounded right corners.
        if (borderWidth == 0) {
            template.moveTo(boxL, middle);
            template.lineTo(boxL + shapeTip, boxT);
            template.lineTo(boxR - borderRadiusX, boxT);
            // rQuadTo is relative to the current point, so the control point is the box corner
            // (boxR, boxT) and the curve ends borderRadiusY below it.
            template.rQuadTo(borderRadiusX, 0, borderRadiusX, borderRadiusY);
            template.lineTo(boxR, boxB - borderRadiusY);
            template.rQuadTo(0, borderRadiusY, -borderRadiusX, borderRadiusY);
            template.lineTo(boxL + shapeTip, boxB);
            template.lineTo(boxL, middle);
            template.close();
        } else {
            // With a border the outline is built from two closed pieces: outer is the
            // chevron-shaped left border band, and inner is the band along the top, right and
            // bottom.
            Path outer = new Path();
            double sqrt2 = Math.sqrt(2.0);
            // Shifting a slanted edge sideways by sqrt(2) times the border width gives a 45-degree
            // edge a perpendicular thickness equal to borderWidth; e.g. borderWidth 2 gives about
            // 2.83.
            float top45Offset = (float) (sqrt2 * borderWidth);
            outer.moveTo(boxL, middle);
            outer.lineTo(boxL + shapeTip, boxT);
            outer.lineTo(boxL + shapeTip + top45Offset, boxT);
            outer.lineTo(boxL + top45Offset, middle);
            outer.lineTo(boxL + shapeTip + top45Offset, boxB);
            outer.lineTo(boxL + shapeTip, boxB);
            outer.lineTo(boxL, middle);
            outer.close();

            // Corner radii of the inner edge of the border.
            final float innerRadiusX = borderRadiusX - borderWidth;
            final float innerRadiusY = borderRadiusY - borderWidth;

            // Traces the outer edge of the band, then steps in by borderWidth at the bottom and
            // walks back along the inner edge, so the single contour encloses only the band
            // itself.
            Path inner = new Path();
            inner.moveTo(boxL + shapeTip, boxT);
            inner.lineTo(boxR - borderRadiusX, boxT);
            inner.rQuadTo(borderRadiusX, 0, borderRadiusX, borderRadiusY);
            inner.lineTo(boxR, boxB - borderRadiusY);
            inner.rQuadTo(0, borderRadiusY, -borderRadiusX, borderRadiusY);
            inner.lineTo(boxL + shapeTip, boxB);
            inner.lineTo(boxL + shapeTip, boxB - borderWidth);
            inner.lineTo(boxR - borderWidth - innerRadiusX, boxB - borderWidth);
            inner.rQuadTo(innerRadiusX, 0, innerRadiusX, -innerRadiusY);
            inner.lineTo(boxR - borderWidth, innerRadiusY + (borderWidth + boxT));
            inner.rQuadTo(0, -innerRadiusY, -innerRadiusX, -innerRadiusY);
            inner.lineTo(boxL + shapeTip, boxT + borderWidth);
            inner.lineTo(boxL + shapeTip, boxT);
            inner.close();

            // Both pieces are copied into template, so the WINDING fill type set on template
            // governs how they are filled.
            template.addPath(outer);
            template.addPath(inner);
        }
        return template;
    }

    /**
     * Precedence: a non-empty title, then the stamp type's name, then an empty string; the result
     * is upper-cased with the default locale.
     */
    static String getUpperCaseTitle(StampAnnotation annotation) {
        String title = "";
        if (annotation.getTitle() != null && !annotation.getTitle().isEmpty()) {
            title = annotation.getTitle();
        } else if (annotation.getStampType() != null) {
            title = annotation.getStampType().getName();
        }
        return title.toUpperCase();
    }

    /**
     * Mutates the caller's rect: each side moves in by half the free space, truncated to int and
     * never negative; e.g. a 200 by 50 rect around text measuring 120 by 20 is inset by 40 and 15
     * and ends up 120 by 20.
     */
    static void centerTextInRect(String title, RectF rect, Paint titlePaint) {
        Rect textBoundaries = new Rect();
        titlePaint.getTextBounds(title, 0, title.length(), textBoundaries);
        rect.inset((int) Math.max(0, (rect.width() - textBoundaries.width()) / 2),
                (int) Math.max(0, (rect.height() - textBoundaries.height()) / 2));
    }

  /**
   * Static table filled once by the static initializer; stamp types not in it fall back to the
   * fixed default in getStatusColor.
   */
  private static final Map<StampType, Integer> STATUS_COLORS = new HashMap<>();

  /**
   * A non-zero colour on the annotation wins; 0 counts as unset, so a fully transparent black set
   * on the annotation is never returned.
   */
  public static int getStatusColor(final StampAnnotation annotation) {
    if (annotation.getColor() != 0) {
      return annotation.getColor();
    }
    // The stamp type is passed through StampType.from before the table lookup.
    final StampType stampType = StampType.from(annotation.getStampType());
    return STATUS_COLORS.containsKey(stampType) ? STATUS_COLORS.get(stampType) : -15459505;
  }

    /**
     * Computes the largest text size with which the title fits into the given size.
     * @param title Title to measure text extent with the paint.
     * @param titlePaint Paint used for text.
     * @param width width to fit in, expressed in pixels
     * @param height height to fit in, expressed in pixels
     * @param dm Display metrics used to convert between pixels and dp.
     *
     * @return The fitting text size, expressed in pixels.
     */
    static float measureTextWidthDp(String title, Paint titlePaint, float width, float height, DisplayMetrics dm) {
        // Pixel sizes are divided by density before fitting and the result is multiplied back;
        // e.g. at density 2 a 300 by 80 px box is fitted as 150 by 40, and a fitted size of 24 is
        // returned as 48 px.
        return TextSizeFitter.largestFittingTextSize(title, titlePaint, width / dm.density, height / dm.density) * dm.density;
    }

    static {
        STATUS_COLORS.put(StampType.APPROVED, 0xFF35581A); // Green
        STATUS_COLORS.put(StampType.COMPLETED, 0xFF35581A); // Green
        STATUS_COLORS.put(StampType.FINAL, 0xFF35581A); // Green
        STATUS_COLORS.put(StampType.VOID, 0xFF7A000E); // Red
        STATUS_COLORS.put(StampType.NOT_APPROVED, 0xFF7A000E); // Red
        STATUS_COLORS.put(StampType.INITIAL_HERE, 0xFF32246D); // Blue
        STATUS_COLORS.put(StampType.SIGN_HERE, 0xFF58000A); // Dark red
        STATUS_COLORS.put(StampType.WITNESS, 0xFFC9A043); // Gold
        STATUS_COLORS.put(StampType.ACCEPTED, 0xFF35581A); // Green
        STATUS_COLORS.put(StampType.REJECTED, 0xFF7A000E); // Red
        // Color.rgb gives full alpha, matching the 0xFF alpha of the other entries.
        STATUS_COLORS.put(StampType.CUSTOM, Color.rgb(0x42, 0x42, 0x42));
    }
}
