/*
 * Creates circle annotations through a shape tool set up from the current annotation defaults, and
 * adds a dashed-line snapping preview when the configuration enables snapping.
 */
package com.pspdfkit.framework;

import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * This is a class for creating circle annotations.
 */

public class CircleAnnotationCreator extends AnnotationCreatorBase {

    public CircleAnnotationCreator(final AnnotationContext context, final CreatorListener creatorListener) {
        super(context, creatorListener);
        final ViewerConfiguration config = context.getConfiguration();
        // Without snapping, no dashed line preview is set.
        if (config.isSnappingEnabled()) {
            setDashedLinePreview(new DashedLinePreview(config));
        }
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.CIRCLE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.CIRCLE_ANNOTATIONS;
    }

    @Override
    protected Shape<?> createAnnotationTransformer() {
        // Each call builds a new tool from the current colour, fill colour, thickness, alpha and
        // border style of the defaults, so changed defaults apply to the next tool.
        return new ShapeAnnotationTool(annotationDefaults.getColor(), annotationDefaults.getFillColor(),
                annotationDefaults.getThickness(), annotationDefaults.getAlpha(), annotationDefaults.getBorderStylePreset(), ShapeAnnotationDrawer.ShapeType.CIRCLE);
    }
}
