/*
 * Supplies the line tool: it reports AnnotationTool.LINE and the LINE_ANNOTATIONS group, and
 * builds a LineShape from the current defaults for color, fill color, thickness, alpha, border
 * style preset and line ends whenever the base class asks for a transformer.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Handles creation of line annotations.
 */
public class LineAnnotationCreator extends AnnotationCreatorBase {

    public LineAnnotationCreator(final AnnotationContext context, final CreatorListener listener) {
        super(context, listener);
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.LINE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.LINE_ANNOTATIONS;
    }

    @Override
    protected Shape<?> createAnnotationTransformer() {
        return new LineShape(annotationDefaults.getColor(), annotationDefaults.getFillColor(), annotationDefaults.getThickness(),
                annotationDefaults.getAlpha(), annotationDefaults.getBorderStylePreset(), annotationDefaults.getLineEnds());
    }
}
