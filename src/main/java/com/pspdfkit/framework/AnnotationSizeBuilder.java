package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.image.BitmapUtils;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.utils.Size;

/**
 * Annotation creation helper.
 */
public class AnnotationSizeBuilder {

    /** The context used to load the stamp image. */
    private final Context context;

    private float horizontalMargin = 32.0F;
    private float verticalMargin = 32.0F;
    private boolean keepAspectRatio = true;
    private float maxWidth = 250.0F;
    private float maxHeight = 250.0F;

    public AnnotationSizeBuilder(final Context context) {
        this.context = context;
    }

    public AnnotationSizeBuilder setMaxSize(final float maxSize) {
        maxHeight = maxSize;
        maxWidth = maxSize;
        keepAspectRatio = true;
        return this;
    }

    /**
     * Loads the stamp image and creates a stamp annotation from it, centered at the given point
     * and kept inside the page.
     *
     * @param document The document containing the annotation.
     * @param pageIndex The index of the page containing the annotation.
     * @param centerPoint Center coordinate of the resulting annotation.
     * @param stampUri The stamp image URI that should be added to the document.
     */
    public io.reactivex.Single<StampAnnotation> buildAsync(final PdfDocument document, final int pageIndex,
                                                       final PointF centerPoint, final Uri stampUri) {
        // The image is loaded asynchronously and the annotation is built in the mapping step, so
        // page-size lookup runs wherever the load delivers its result.
        return BitmapUtils.decodeBitmapAsync(context, stampUri)
                .map(stampImage -> buildAnnotation(document, pageIndex, centerPoint, stampImage));
    }

    private StampAnnotation buildAnnotation(final PdfDocument document, final int pageIndex,
                                            final PointF centerPoint, Bitmap stampImage) throws Exception {

        final Size pageSize = document.getPageSize(pageIndex);

        float annotationWidth = maxWidth;
        float annotationHeight = maxHeight;

        if (keepAspectRatio) {
            final int stampWidth = stampImage.getWidth();
            final int stampHeight = stampImage.getHeight();

            // Adjust input size to keep aspect ratio.
            if (!FrameworkUtilsKt.nearlyEquals(maxWidth / maxHeight, (float)stampWidth / stampHeight)) {
                RectF inputRect = new RectF(0, 0, maxWidth, maxHeight);
                RectF sourceRect = new RectF(0, 0, stampWidth, stampHeight);
                // A stamp smaller than the box in both dimensions keeps its own pixel size and is
                // never scaled up.
                if (sourceRect.width() < inputRect.width() && sourceRect.height() < inputRect.height()) {
                    inputRect.set(sourceRect);
                } else {
                    // Scales by the limiting side: for a 500x250 stamp in a 250x250 box the stamp
                    // is wider, so scale = 250/500 = 0.5, giving 250x125.
                    float scale = (((sourceRect.width() / sourceRect.height()) < (inputRect.width() / inputRect.height()))
                            ? inputRect.height() / sourceRect.height() : inputRect.width() / sourceRect.width());
                    inputRect.set(0, 0, sourceRect.width() * scale, sourceRect.height() * scale);
                    inputRect.offset(maxWidth / 2 - inputRect.width() / 2, maxHeight / 2 - inputRect.height() / 2);
                }
                annotationWidth = inputRect.width();
                annotationHeight = inputRect.height();
            }
        }

        // The margins act as minimum sizes here and the page size as the maximum.
        annotationWidth = FrameworkUtilsKt.clamp(annotationWidth, horizontalMargin, pageSize.width);
        annotationHeight = FrameworkUtilsKt.clamp(annotationHeight, verticalMargin, pageSize.height);

        final RectF boundingBox = CommonUtils.createCenteredRect(centerPoint.x, centerPoint.y, annotationWidth, annotationHeight);
        // The bounds rect is built with top = page height and bottom = 0, matching PDF coordinates
        // where y grows upward.
        CommonUtils.fitRectInside(boundingBox, new RectF(0, pageSize.height, pageSize.width, 0));

        final StampAnnotation stampAnnotation = new StampAnnotation(pageIndex, boundingBox, stampImage);
        stampAnnotation.applySize(0, new Size(boundingBox.width(), boundingBox.height()));

        return stampAnnotation;
    }
}
