/*
 * Plugs the polygon tool into the shared annotation creation flow. The base class handles touch
 * input, and this class names the tool and its group and supplies the shape that draws the polygon
 * and turns it into an annotation.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation mode of the polygon tool; the polygon's style is taken from the annotation defaults.
 */
public class PolygonCreator extends AnnotationCreatorBase {

    public PolygonCreator(AnnotationContext context, CreatorListener listener) {
        super(context, listener);
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.POLYGON;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.POLYGON_ANNOTATIONS;
    }

    @Override
    protected Shape<?> createAnnotationTransformer() {
        // The defaults are copied into the shape when it is created, so a later change to them
        // affects the next shape only, not one that is already being drawn.
        return new PolygonShapeTool(annotationDefaults.getColor(), annotationDefaults.getFillColor(),
                annotationDefaults.getThickness(), annotationDefaults.getAlpha(), annotationDefaults.getBorderStylePreset());
    }
}
