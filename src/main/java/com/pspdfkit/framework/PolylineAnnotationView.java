package com.pspdfkit.framework;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation view for polyline annotations; its properties are taken from the annotation defaults.
 */
public class PolylineAnnotationView extends AnnotationViewBase {

    public PolylineAnnotationView(AnnotationContext configuration, CreatorListener listener) {
        super(configuration, listener);
    }

    @Override
    public AnnotationTool getType() {
        return AnnotationTool.POLYLINE;
    }

    @Override
    public AnnotationGroup getGroup() {
        return AnnotationGroup.POLYLINE_ANNOTATIONS;
    }

    @Override
    protected AnnotationProperties createProperties() {
        return new PolylineProperties(
                annotationDefaults.getColor(),
                annotationDefaults.getFillColor(),
                annotationDefaults.getThickness(),
                annotationDefaults.getAlpha(),
                annotationDefaults.getBorderStylePreset(),
                annotationDefaults.getLineEnds());
    }
}
