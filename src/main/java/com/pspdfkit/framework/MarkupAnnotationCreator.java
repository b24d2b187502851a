/*
 * Turns a drag over page text into a text markup annotation of the tool's kind. updateSelection
 * records whether any page text lies under the touch rectangle and hasSelection reports that;
 * createAnnotation builds the annotation from text rects with the context's current color and
 * alpha, and applySelection puts new rects on an annotation being edited. The tool given to the
 * constructor picks both the annotation class and the group.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.annotations.SquigglyAnnotation;
import com.pspdfkit.annotations.StrikeOutAnnotation;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.annotations.UnderlineAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.List;

/**
 * Creation mode of the text markup tools (highlight, strikeout, underline, squiggly): the text
 * under the dragged area is marked with an annotation of the tool's type.
 */
public class MarkupAnnotationCreator extends BaseTextSelectionHandler {
    private final AnnotationTool tool;
    /**
     * True when the last rectangle given to updateSelection covered any page text; false until
     * then.
     */
    private boolean hasSelectedText;

    public MarkupAnnotationCreator(AnnotationContext context, AnnotationTool tool, CreatorListener variant) {
        super(context, variant);
        this.tool = tool;
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return tool;
    }

    @Override
    public AnnotationGroup getModeType() {
        // SQUIGGLY and any tool not listed land in the squiggly group, matching the default in
        // createAnnotation.
        switch (tool) {
            case HIGHLIGHT:
                return AnnotationGroup.HIGHLIGHT_ANNOTATIONS;
            case STRIKEOUT:
                return AnnotationGroup.STRIKEOUT_ANNOTATIONS;
            case UNDERLINE:
                return AnnotationGroup.UNDERLINE_ANNOTATIONS;
            default:
                return AnnotationGroup.SQUIGGLY_ANNOTATIONS;
        }
    }

    @Override
    protected TextMarkupAnnotation createAnnotation(List<RectF> textRects) {
        TextMarkupAnnotation annotation;
        // Same mapping as getModeType: the squiggly class is the fallback for every tool not
        // listed.
        switch (tool) {
            case HIGHLIGHT:
                annotation = new HighlightAnnotation(pageIndex, textRects);
                break;
            case STRIKEOUT:
                annotation = new StrikeOutAnnotation(pageIndex, textRects);
                break;
            case UNDERLINE:
                annotation = new UnderlineAnnotation(pageIndex, textRects);
                break;
            default:
                annotation = new SquigglyAnnotation(pageIndex, textRects);
                break;
        }
        // Color and alpha are read from the context when the annotation is made, so later changes
        // to the context do not alter this annotation.
        annotation.setColor(annotationContext.getColor());
        annotation.setAlpha(annotationContext.getAlpha());
        return annotation;
    }

    @Override
    protected boolean hasSelection() {
        return hasSelectedText;
    }

    @Override
    protected boolean supportsTextRects() {
        return true;
    }

    @Override
    protected boolean isEditingSupported() {
        return true;
    }

    @Override
    protected void updateSelection(RectF touchRect) {
        RectF viewRect = new RectF(touchRect);
        // A drag up or to the left gives left > right or top > bottom; sort swaps them so the
        // transform gets an ordered rect.
        viewRect.sort();
        RectF pdfRect = new RectF();
        // Inverting the page's PDF-to-view matrix maps the rect from view pixels into PDF points,
        // the space getPageTextRects is queried in.
        TransformUtils.inverseTransformRectTo(viewRect, pdfRect, pageLayout.getPdfToPageTransformation((Matrix) null));
        // Sorted again because the mapping can swap top and bottom, PDF y growing upward while
        // view y grows downward.
        pdfRect.sort();
        // Only whether some text rect is found matters here; the rects themselves are not kept.
        hasSelectedText = !document.getPageTextRects(pageIndex, pdfRect, true, false).isEmpty();
    }

    @Override
    protected void applySelection(TextMarkupAnnotation annotation, List<RectF> textRects, RectF screenRect) {
        // Hands the new text rects to TextMarkupUtils to put on the annotation being edited.
        TextMarkupUtils.applyTextRects(annotation, textRects);
    }
}
