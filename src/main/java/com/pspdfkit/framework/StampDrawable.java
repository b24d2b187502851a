/*
 * Draws a stamp annotation that has an identifier or a title as an Android Drawable. The
 * constructor picks one of four styles from the stamp type and subtitle and converts fixed dip
 * sizes to pixels. onBoundsChange then builds the fill and stroke paths, the paints and the text
 * rectangles for the current bounds, and draw paints only what has been built, so nothing appears
 * until bounds with a positive size are set. Accepted and rejected stamps without a subtitle
 * become a scaled checkmark or cross; every other stamp becomes a rounded or bordered frame with
 * an uppercased title and an optional subtitle fitted inside.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Path.FillType;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.framework.utilities.CommonUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StampDrawable extends Drawable {
   /**
    * Stamps of these types get the SIGNATURE style: a bordered shape path, with both text rows
    * shifted right by a fifth of the width.
    */
   private static final Set<StampType> signatureStampTypes = new HashSet(Arrays.asList(new StampType[]{StampType.INITIAL_HERE, StampType.SIGN_HERE, StampType.WITNESS}));
   /**
    * Style 1 is Typeface.BOLD and style 3 is Typeface.BOLD_ITALIC.
    */
   private static final Typeface boldTypeface = Typeface.create(Typeface.SANS_SERIF, 1);
   private static final Typeface boldItalicTypeface = Typeface.create(Typeface.SANS_SERIF, 3);
   private final StampAnnotation stamp;
   private final StampDrawable.StampStyle stampStyle;
   /**
    * -1 is the Drawable convention for "no intrinsic size" and stays until setIntrinsicSize is
    * called.
    */
   private int intrinsicWidth = -1;
   private int intrinsicHeight = -1;
   private float topPadding;
   private float bottomPadding;
   private float horizontalPadding;
   private float cornerRadius;
   private float strokeWidth;
   private float maxLabelHeight;
   private Path strokePath;
   private Paint strokePaint;
   private Path fillPath;
   private Paint fillPaint;
   private Paint topTextPaint;
   private RectF topTextBounds;
   private Paint bottomTextPaint;
   private RectF bottomTextBounds;
   private final DisplayMetrics displayMetrics;

   public StampDrawable(Context context, StampAnnotation stamp) {
      // A stamp with neither an identifier nor a title is treated as an image stamp and rejected.
      if (stamp.getStampIdentifier() != null || stamp.getTitle() != null) {
         this.stamp = stamp;
         StampType stampType = StampType.fromIdentifier(stamp.getStampIdentifier());
         // A subtitle turns an accepted or rejected stamp into a text frame, because the checkmark
         // and cross styles draw no text.
         if (stampType == StampType.ACCEPTED && stamp.getSubtitle() == null) {
            this.stampStyle = StampDrawable.StampStyle.ACCEPTED;
         } else if (stampType == StampType.REJECTED && stamp.getSubtitle() == null) {
            this.stampStyle = StampDrawable.StampStyle.REJECTED;
         } else if (signatureStampTypes.contains(stampType)) {
            this.stampStyle = StampDrawable.StampStyle.SIGNATURE;
         } else {
            this.stampStyle = StampDrawable.StampStyle.ROUND_RECT;
         }

         // Sizes are given in dip and stored in pixels; at density 2.0, for example, the 6dp
         // corner radius becomes 12px.
         this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, context.getResources().getDisplayMetrics());
         this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
         this.horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, context.getResources().getDisplayMetrics());
         this.topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics());
         this.bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics());
         this.displayMetrics = context.getResources().getDisplayMetrics();
         this.maxLabelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.0F, context.getResources().getDisplayMetrics());
      } else {
         throw new IllegalArgumentException("StampDrawable can't be used with image stamps.");
      }
   }

   /**
    * The fill and the stroke share one Path object, so the single transform below moves both, and
    * both are drawn from the same outline.
    */
   private void initPaths(Path path, int color) {
      this.fillPath = path;
      this.strokePath = path;
      int width = this.getBounds().width();
      int height = this.getBounds().height();
      float scaleX = (float)width / 100.0F;
      float scaleY = (float)height / 100.0F;
      float maxScale = Math.max(scaleX, scaleY);
      // Maps the 100x100 path space with an upward y axis onto the bounds.
      Matrix matrix = new Matrix();
      matrix.setScale(scaleX, -scaleY);
      // Because y is flipped, the origin moves to the bottom edge. For bounds 200x100 at (10,20),
      // scale is (2,-1), path point (0,0) lands at (10,120) and (100,100) lands at (210,20).
      matrix.postTranslate((float)this.getBounds().left, (float)(this.getBounds().top + height));
      this.fillPath.transform(matrix);
      this.fillPaint = new Paint();
      this.fillPaint.setStyle(Style.FILL);
      this.fillPaint.setColor(CommonUtils.lightenColor(color, 0.35F));
      this.fillPaint.setAntiAlias(true);
      this.fillPaint.setDither(true);
      this.strokePaint = new Paint();
      this.strokePaint.setStyle(Style.STROKE);
      // The stroke grows with the larger scale factor; with the 200x100 example it is 4px wide.
      this.strokePaint.setStrokeWidth(maxScale * 2.0F);
      this.strokePaint.setColor(color);
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setDither(true);
   }

   @Override
   public void draw(Canvas canvas) {
      // Paint order is fill, then stroke, then text, so the text stays on top of the shapes.
      if (this.fillPath != null && this.fillPaint != null) {
         canvas.drawPath(this.fillPath, this.fillPaint);
      }

      if (this.strokePath != null && this.strokePaint != null) {
         canvas.drawPath(this.strokePath, this.strokePaint);
      }

      if (this.topTextPaint != null && this.topTextBounds != null) {
         String title = StampDrawingUtils.getUpperCaseTitle(this.stamp);
         // The rectangle's left and bottom are used as the x and baseline y of the text.
         canvas.drawText(title, this.topTextBounds.left, this.topTextBounds.bottom, this.topTextPaint);
      }

      if (this.bottomTextPaint != null && this.bottomTextBounds != null && this.stamp.getSubtitle() != null) {
         String description = this.stamp.getSubtitle();
         canvas.drawText(description, this.bottomTextBounds.left, this.bottomTextBounds.bottom, this.bottomTextPaint);
      }

   }

   @Override
   public int getIntrinsicHeight() {
      return this.intrinsicHeight;
   }

   @Override
   public int getIntrinsicWidth() {
      return this.intrinsicWidth;
   }

   @Override
   protected void onBoundsChange(Rect bounds) {
      // Both the new bounds and getBounds must have a positive size, since the layout below reads
      // getBounds and a zero size would give zero scales.
      if (bounds.width() > 0 && bounds.height() > 0 && this.getBounds().width() > 0 && this.getBounds().height() > 0) {
         switch(this.stampStyle) {
         case ACCEPTED:
            this.initPaths(StampDrawingUtils.createCheckmarkPath(), -13281254);
            break;
         case REJECTED:
            this.initPaths(StampDrawingUtils.createCrossPath(), -8781810);
            break;
         default:
            boolean isSignatureStyle = this.stampStyle == StampDrawable.StampStyle.SIGNATURE;
            int powerPointsColor = StampDrawingUtils.getStatusColor(this.stamp);
            // Both paints fill. The stroke is drawn as a filled ring that the path shape provides,
            // not as a Paint stroke.
            this.fillPaint = this.createFillPaint(CommonUtils.lightenColor(powerPointsColor, 0.5F));
            this.strokePaint = this.createFillPaint(powerPointsColor);
            RectF bounds2 = new RectF(this.getBounds());
            if (isSignatureStyle) {
               // The fill corner is slightly larger than the stroke corner; with a 12px radius and
               // a 2px stroke it is about 12.67px.
               float radius = this.cornerRadius + this.strokeWidth / 3.0F;
               this.fillPath = StampDrawingUtils.createBorderedShapePath(bounds2, radius, radius, 0.0F);
               this.strokePath = StampDrawingUtils.createBorderedShapePath(bounds2, this.cornerRadius, this.cornerRadius, this.strokeWidth);
            } else {
               float corner = this.cornerRadius + this.strokeWidth / 3.0F;
               this.fillPath = new Path();
               this.fillPath.addRoundRect(bounds2, corner, corner, Direction.CW);
               // With EVEN_ODD fill, the outer rounded rect and the inset inner one leave only a
               // ring strokeWidth wide, in this example with inner corners of 10px.
               this.fillPath.setFillType(FillType.EVEN_ODD);
               this.strokePath = new Path();
               this.strokePath.addRoundRect(bounds2, this.cornerRadius, this.cornerRadius, Direction.CW);
               this.strokePath.setFillType(FillType.EVEN_ODD);
               RectF innerBounds = new RectF(bounds2);
               innerBounds.inset(this.strokeWidth, this.strokeWidth);
               // When the inset leaves no area, the inner contour is skipped and the whole stroke
               // path is filled solid.
               if (innerBounds.width() > 0.0F && innerBounds.height() > 0.0F) {
                  this.strokePath.addRoundRect(innerBounds, this.cornerRadius - this.strokeWidth, this.cornerRadius - this.strokeWidth, Direction.CW);
               }
            }

            // Text is laid out inside half the stroke width, so it starts at the middle of the
            // frame line.
            bounds2.inset(this.strokeWidth / 2.0F, this.strokeWidth / 2.0F);
            boolean useCenteredLayout = this.stampStyle == StampDrawable.StampStyle.SIGNATURE;
            int textColor = StampDrawingUtils.getStatusColor(this.stamp);
            String topText = StampDrawingUtils.getUpperCaseTitle(this.stamp);
            String bottomText = this.stamp.getSubtitle();
            this.topTextBounds = new RectF(bounds2);
            if (useCenteredLayout) {
               // In a signature stamp, for example 200px wide, the text starts 40px further right.
               this.topTextBounds.left += bounds2.width() / 5.0F;
            }

            this.bottomTextBounds = new RectF(bounds2);
            if (useCenteredLayout) {
               this.bottomTextBounds.left += bounds2.width() / 5.0F;
            }

            if (bottomText != null) {
               // The subtitle band takes half the height, capped at 26dp; at density 2.0 and 80px
               // of height that is min(40, 52) = 40px.
               float bottomTextHeight = Math.min(bounds2.height() / 2.0F, this.maxLabelHeight);
               this.topTextBounds.bottom -= bottomTextHeight;
               this.bottomTextBounds.top = this.bottomTextBounds.bottom - bottomTextHeight;
               this.bottomTextBounds.inset(this.horizontalPadding, this.bottomPadding);
               this.bottomTextPaint = this.createTextPaint(textColor, false);
               // The subtitle size is chosen from the band width and 75% of its height, after
               // padding has been taken off.
               float bottomTextSize = StampDrawingUtils.measureTextWidthDp(bottomText, this.bottomTextPaint, this.bottomTextBounds.width(), 0.75F * this.bottomTextBounds.height(), this.displayMetrics);
               this.bottomTextPaint.setTextSize(bottomTextSize);
               StampDrawingUtils.centerTextInRect(bottomText, this.bottomTextBounds, this.bottomTextPaint);
            }

            this.topTextBounds.inset(this.horizontalPadding, this.topPadding);
            // The title is bold italic only for stamps with an identifier whose type is standard;
            // other titles are bold.
            this.topTextPaint = this.createTextPaint(textColor, this.stamp.getStampIdentifier() != null && this.stamp.getStampType().isStandard());
            // The title size is fitted to two thirds of its padded height and is taken before the
            // bottom edge is moved below.
            float topTextSize = StampDrawingUtils.measureTextWidthDp(topText, this.topTextPaint, this.topTextBounds.width(), 0.6666667F * this.topTextBounds.height(), this.displayMetrics);
            this.topTextPaint.setTextSize(topTextSize);
            if (bottomText != null) {
               // Once sized, the title rectangle is made to end one top padding above the subtitle
               // band, so the two rows do not overlap.
               this.topTextBounds.bottom = this.bottomTextBounds.top - this.topPadding;
            }

            // The title is centred in its rectangle in every text layout, whether or not a
            // subtitle is present.
            StampDrawingUtils.centerTextInRect(topText, this.topTextBounds, this.topTextPaint);
         }

         this.invalidateSelf();
      }

   }

   private Paint createFillPaint(int color) {
      Paint paint = new Paint();
      paint.setStyle(Style.FILL);
      paint.setColor(color);
      paint.setAntiAlias(true);
      paint.setDither(true);
      return paint;
   }

   private Paint createTextPaint(int color, boolean italic) {
      Paint paint = new Paint();
      paint.setTypeface(italic ? boldItalicTypeface : boldTypeface);
      paint.setColor(color);
      paint.setAntiAlias(true);
      paint.setDither(true);
      return paint;
   }

   /**
    * The values set here are returned as the intrinsic size, in place of -1.
    */
   public void setIntrinsicSize(int width, int height) {
      this.intrinsicWidth = width;
      this.intrinsicHeight = height;
   }

   /**
    * Alpha and color filters have no effect; colors come only from the stamp.
    */
   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, since the stamp frame has rounded corners and a lightened
      // fill.
      return -3;
   }

   /**
    * Chosen once in the constructor, the style decides which path and text layout onBoundsChange
    * builds.
    */
   private static enum StampStyle {
      ACCEPTED,
      REJECTED,
      SIGNATURE,
      ROUND_RECT
   }
}
