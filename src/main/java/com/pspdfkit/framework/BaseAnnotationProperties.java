package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationProperties;
import com.pspdfkit.annotations.configuration.AnnotationPropertiesInterface;

import java.util.EnumSet;

/**
 * Base for property holders whose subclasses must supply createProperties; the interface getters
 * throw when a subclass does not override them.
 */
abstract class BaseAnnotationProperties implements AnnotationPropertiesInterface {

    public BaseAnnotationProperties() {}

    @NonNull
    public abstract AnnotationPropertiesInterface createProperties(@NonNull Context context);

    @NonNull
    @Override public EnumSet<AnnotationProperties> getSupportedProperties() {
        throw new kotlin.NotImplementedError();
    }

    @Override public boolean isZIndexEditingEnabled() {
        throw new kotlin.NotImplementedError();
    }

    @Override public boolean getForceDefaults() {
        throw new kotlin.NotImplementedError();
    }
}
