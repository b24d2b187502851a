/*
 * Abstract base implementing AnnotationConfiguration. Each subclass must provide createProperties,
 * which builds a configuration from a Context.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

import java.util.EnumSet;

abstract class BaseAnnotationProperties implements AnnotationConfiguration {

    public BaseAnnotationProperties() {}

    /**
     * The Context lets subclasses resolve resources when they build the configuration.
     */
    @NonNull
    public abstract AnnotationConfiguration createProperties(@NonNull Context context);

    @NonNull
    @Override public EnumSet<AnnotationProperty> getSupportedProperties() {
        throw new kotlin.NotImplementedError();
    }

    @Override public boolean isZIndexEditingEnabled() {
        throw new kotlin.NotImplementedError();
    }

    @Override public boolean getForceDefaults() {
        throw new kotlin.NotImplementedError();
    }
}
