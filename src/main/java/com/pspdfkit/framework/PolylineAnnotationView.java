/*
 * Creator mode for polyline annotations: it identifies itself with the polyline tool and group and
 * builds each shape from the current annotation defaults.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

public class PolylineAnnotationView extends AnnotationCreatorBase {

    public PolylineAnnotationView(AnnotationContext configuration, CreatorListener listener) {
        super(configuration, listener);
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.POLYLINE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.POLYLINE_ANNOTATIONS;
    }

    @Override
    protected Shape<?> createAnnotationTransformer() {
        // Defaults are read at call time, so color, fill, thickness, alpha, border preset and line
        // ends reflect whatever is set when this runs.
        return new PolylineProperties(
                annotationDefaults.getColor(),
                annotationDefaults.getFillColor(),
                annotationDefaults.getThickness(),
                annotationDefaults.getAlpha(),
                annotationDefaults.getBorderStylePreset(),
                annotationDefaults.getLineEnds());
    }
}
