/*
 * Shows a rendered annotation and blends highlight annotations into the page content instead of
 * painting them opaquely. The constructor asks the base view to refresh its bounding box after
 * every render. setAnnotation swaps in a new annotation only when it differs from the current one,
 * and then calls updateBlendMode. updateBlendMode chooses the blend from the configuration's
 * invert-colours and grayscale flags; any other annotation type has blending and background
 * removed.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.CommonUtils;

@SuppressLint({"ViewConstructor"})
public class AnnotationHighlightView extends RenderedAnnotationView {
    public AnnotationHighlightView(Context context, ViewerConfiguration viewerConfiguration, PdfDocument pdfDocument) {
        super(context, viewerConfiguration, pdfDocument);
        setRefreshBoundingBoxAfterRendering(true);
    }

    @Override
    protected void updateBlendMode() {
        Annotation annotation = getAnnotation();
        // With no annotation set, the view keeps whatever blend state it already has.
        if (annotation != null) {
            if (annotation.getAnnotationType() == AnnotationType.HIGHLIGHT) {
                // Highlights are blended onto the page content instead of drawn opaquely.
                ColorMatrixColorFilter colorMatrixColorFilter = null;
                // MULTIPLY keeps the page's dark text visible under a light highlight on a white
                // page, and ADD does the same on an inverted, dark page; the colour filter is a
                // grayscale matrix only when grayscale is on and null otherwise.
                imageView.setBlendMode(new PorterDuffXfermode(configuration.isInvertColors() ? PorterDuff.Mode.ADD : PorterDuff.Mode.MULTIPLY), configuration.isToGrayscale() ? new ColorMatrixColorFilter(CommonUtils.getGrayscaleMatrix()) : colorMatrixColorFilter);
                // Black and white match the inverted and normal page backgrounds.
                imageView.setBackgroundColor(configuration.isInvertColors() ? Color.BLACK : Color.WHITE);
                return;
            }
            // Needed because setAnnotation can switch this view from a highlight to another type,
            // which would otherwise keep the highlight's blend and background.
            imageView.clearBlendMode();
            imageView.setBackground(null);
        }
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        // An equal annotation is ignored, so the blend mode is not reapplied; when nothing is set
        // yet, any argument is accepted, null included.
        if (getAnnotation() == null || !getAnnotation().equals(annotation)) {
            super.setAnnotation(annotation);
            updateBlendMode();
        }
    }
}
