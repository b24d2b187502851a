/*
 * Builds the shape inspector properties for an annotation tool. The base color options are limited
 * to six properties: color, thickness, border style, fill color, note and alpha. build makes sure
 * initialization has run, then wraps the collected properties in ExtendedProperties.
 */
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.ShapeProperties;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

public final class ShapeInspectorBuilder
        extends AnnotationColorOptions<ShapeProperties.Builder>
        implements ShapeProperties.Builder {
    public ShapeInspectorBuilder(Context context, AnnotationTool annotationTool) {
        super(
                context,
                annotationTool,
                AnnotationProperty.COLOR,
                AnnotationProperty.THICKNESS,
                AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.FILL_COLOR,
                AnnotationProperty.ANNOTATION_NOTE,
                AnnotationProperty.ANNOTATION_ALPHA);
    }

    @Override
    public ShapeProperties build() {
        ensureInitialized();
        return new ExtendedProperties(getProperties());
    }
}
