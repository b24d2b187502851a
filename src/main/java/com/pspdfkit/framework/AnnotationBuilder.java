/*
 * Builds a basic annotation configuration by handing the properties gathered in the base builder
 * to a PropertiesWrapper.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.BasicAnnotationConfiguration;

public final class AnnotationBuilder extends BaseBuilder<BasicAnnotationConfiguration.Builder>
        implements BasicAnnotationConfiguration.Builder {
    @Override
    @NonNull
    public BasicAnnotationConfiguration build() {
        return new PropertiesWrapper(buildProperties());
    }
}
