/*
 * The base class handles the drawing gesture on the page. This class only names the square tool
 * and its group, and builds the shape from the current annotation defaults: colours, thickness,
 * alpha and border style.
 */
package com.pspdfkit.framework;

import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation mode of the square tool: a drag over the page draws a square annotation.
 */
public class RectangleCreator extends AnnotationCreatorBase {

    public RectangleCreator(final AnnotationContext context, final CreatorListener creatorListener) {
        super(context, creatorListener);
        final ViewerConfiguration config = context.getConfiguration();
        // A dashed preview line is set only when snapping is on in the viewer configuration;
        // otherwise none is set here.
        if (config.isSnappingEnabled()) {
            setDashedLinePreview(new DashedLinePreview(config));
        }
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.SQUARE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.SQUARE_ANNOTATIONS;
    }

    @Override
    protected Shape<?> createAnnotationTransformer() {
        return new ShapeAnnotationTool(annotationDefaults.getColor(), annotationDefaults.getFillColor(),
                annotationDefaults.getThickness(), annotationDefaults.getAlpha(), annotationDefaults.getBorderStylePreset(), ShapeAnnotationDrawer.ShapeType.SQUARE);
    }
}
