/*
 * Creates one TypedKeyStore per builder and seeds it with the supported properties under
 * TypedKey.annotationTypesKey. Further values reach the same store through getProperties.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Base of the annotation configuration builders: the values set on the builder are gathered in a typed key store,
 * together with the properties the configured annotation kind supports.
 *
 * @param <T> the builder interface the subclass implements.
 */
public abstract class BaseBuilder<T> {
    @NonNull private final TypedKeyStore properties = new TypedKeyStore();

    protected BaseBuilder(@NonNull AnnotationProperty... supportedProperties) {
        // noneOf followed by addAll works for an empty argument list, where EnumSet.copyOf of an
        // empty list would throw; duplicate properties collapse into one.
        EnumSet<AnnotationProperty> supported = EnumSet.noneOf(AnnotationProperty.class);
        supported.addAll(Arrays.asList(supportedProperties));
        properties.put(TypedKey.annotationTypesKey, supported);
    }

    /** The values gathered so far. */
    @NonNull
    public TypedKeyStore getProperties() {
        return properties;
    }

    /** The gathered values, for the configuration being built. */
    @NonNull
    protected TypedKeyStore buildProperties() {
        // Returns the same live store as getProperties, not a copy, so later changes on the
        // builder show up in it.
        return properties;
    }
}
