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
    public AnnotationTool getToolType() {
        return AnnotationTool.LINE;
    }

    @Override
    public AnnotationCategory getAnnotationType() {
        return AnnotationCategory.LINE_ANNOTATIONS;
    }

    /**
     * Builds the line shape from the current style: colours, thickness, alpha, border preset and
     * line ends.
     */
    @Override
    protected AnnotationTransformer createStyleOptions() {
        return new LineShape(styleProvider.getColor(), styleProvider.getFillColor(), styleProvider.getThickness(),
                styleProvider.getAlpha(), styleProvider.getBorderStylePreset(), styleProvider.getLineEnds());
    }
}
