/*
 * Builds a Properties object for one annotation tool from a fixed set of six configurable
 * properties: color, thickness, border style, fill color, note and alpha. The inherited option
 * state is filled in lazily and wrapped in a holder when built.
 */
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.Properties;
import com.pspdfkit.annotations.configuration.Properties.Setter;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

public final class AnnotationPropertiesBuilder extends AnnotationColorOptions<Setter> implements Setter {
    @Override
    public Properties build() {
        // Initialization has to run before the properties are read, so that build works even when
        // no setter was called first.
        this.ensureInitialized();
        return new AnnotationPropertiesHolder(this.getProperties());
    }

    public AnnotationPropertiesBuilder(Context context, AnnotationTool annotationTool) {
        // The array fixes which properties this builder exposes, and their order.
        super(context, annotationTool, new AnnotationProperty[]{AnnotationProperty.COLOR, AnnotationProperty.THICKNESS, AnnotationProperty.BORDER_STYLE, AnnotationProperty.FILL_COLOR, AnnotationProperty.ANNOTATION_NOTE, AnnotationProperty.ANNOTATION_ALPHA});
    }
}
