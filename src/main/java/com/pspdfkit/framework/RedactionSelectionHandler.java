/*
 * Handles the redaction tool's selection. Each drag update records whether any page text lies
 * under the dragged rectangle. When the annotation is built, that flag decides between covering
 * the selected text rectangles and covering the dragged area itself. Unlike a text-only markup
 * tool, a drag over no text still counts as a selection.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.pspdfkit.annotations.RedactionAnnotation;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.Collection;
import java.util.List;

public final class RedactionSelectionHandler extends BaseTextSelectionHandler {
    private boolean hasSelectedText;
    private final AnnotationContext handler;
    private final RectF touchRect;

    public RedactionSelectionHandler(AnnotationContext handler, CreatorListener toolVariant) {
        super(handler, toolVariant);
        this.handler = handler;
        this.touchRect = new RectF();
    }

    @Override
    protected TextMarkupAnnotation createAnnotation(List<RectF> selectedTextRects) {
        // Starts with no rectangles and takes its colors and overlay text from the handler; the
        // rectangles are set later in applySelection, so selectedTextRects is not used here.
        RedactionAnnotation redactionAnnotation = new RedactionAnnotation(this.pageIndex, kotlin.collections.CollectionsKt.emptyList());
        redactionAnnotation.setColor(this.handler.getColor());
        redactionAnnotation.setFillColor(this.handler.getFillColor());
        redactionAnnotation.setOutlineColor(this.handler.getOutlineColor());
        redactionAnnotation.setOverlayText(this.handler.getOverlayText());
        redactionAnnotation.setRepeatOverlayText(this.handler.getRepeatOverlayText());
        return redactionAnnotation;
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.REDACTION;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.REDACTION_ANNOTATION;
    }

    @Override
    protected boolean hasSelection() {
        // Text under the dragged area is redacted; without text, the area itself is.
        return !this.touchRect.isEmpty();
    }

    @Override
    protected boolean supportsTextRects() {
        return true;
    }

    @Override
    protected boolean isEditingSupported() {
        return false;
    }

    @Override
    protected void updateSelection(RectF touchRect) {
        this.touchRect.set(touchRect);
        // Sorting swaps edges so that left ≤ right and top ≤ bottom, which lets a drag go in any
        // direction; an unsorted rectangle from an upward or leftward drag would count as empty in
        // hasSelection.
        this.touchRect.sort();
        Matrix pdfToViewMatrix = this.pageLayout.getPdfToPageTransformation((Matrix) null);
        RectF rectF = new RectF();
        // Inverting the PDF-to-page matrix turns the screen rectangle into PDF coordinates for the
        // text query.
        TransformUtils.inverseTransformRectTo(this.touchRect, rectF, pdfToViewMatrix);
        RectF rectF2 = new RectF(rectF);
        Collection textRects = this.document.getPageTextRects(this.pageIndex, rectF2, true, false);
        // Only this flag is kept; the rectangles found here are not stored.
        this.hasSelectedText = !textRects.isEmpty();
    }

    @Override
    protected void applySelection(TextMarkupAnnotation annotation, List<RectF> selectedTextRects, RectF selectedScreenRect) {
        if (this.hasSelectedText) {
            // If text was found but no rectangles arrive, the annotation is left without any
            // rectangles.
            if (selectedTextRects.size() > 0) {
                TextMarkupUtils.applyTextRects(annotation, selectedTextRects);
                return;
            }
            return;
        }
        // No text below the selection: redact the selected area itself.
        Matrix pdfToViewMatrix = this.pageLayout.getPdfToPageTransformation((Matrix) null);
        RectF rectF = new RectF();
        // Uses the same screen-to-PDF conversion as updateSelection; the converted area becomes
        // both the bounding box and the single quad.
        TransformUtils.inverseTransformRectTo(selectedScreenRect, rectF, pdfToViewMatrix);
        annotation.setBoundingBox(rectF);
        annotation.setQuadRects(kotlin.collections.CollectionsKt.listOf(rectF));
    }
}
