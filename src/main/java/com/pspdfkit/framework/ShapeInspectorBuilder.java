package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationPropertyKey;
import com.pspdfkit.annotations.configuration.ShapeProperties;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

public final class ShapeInspectorBuilder
        extends AnnotationColorOptions<ShapeProperties.Builder>
        implements ShapeProperties.Builder {
    public ShapeInspectorBuilder(Context context, AnnotationTool annotationTool) {
        super(
                context,
                annotationTool,
                AnnotationPropertyKey.COLOR,
                AnnotationPropertyKey.THICKNESS,
                AnnotationPropertyKey.BORDER_STYLE,
                AnnotationPropertyKey.LINE_ENDS,
                AnnotationPropertyKey.LINE_ENDS_FILL_COLOR,
                AnnotationPropertyKey.ANNOTATION_NOTE,
                AnnotationPropertyKey.ANNOTATION_ALPHA);
    }

    @Override
    public ShapeProperties build() {
        // Validation runs before the properties are wrapped, so build fails on an invalid
        // configuration.
        validate();
        return new ExtendedProperties(getProperties());
    }
}
