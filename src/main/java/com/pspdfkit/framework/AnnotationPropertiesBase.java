/*
 * Gives every annotation configuration read access to the values its builder collected, held in a
 * TypedKeyStore shared through getProperties. Each accessor reads one key and supplies a default
 * when the builder never set it, so a configuration built with no values still answers every
 * query. Subclasses read further keys from the same protected store.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.EnumSet;

/**
 * Base of the annotation configurations built by the configuration builders: the values the builder gathered,
 * kept in a typed key store that the configurations read.
 */
public abstract class AnnotationPropertiesBase {
    /**
     * The store handed in by the builder; this class only reads from it.
     */
    @NonNull protected final TypedKeyStore properties;

    protected AnnotationPropertiesBase(@NonNull TypedKeyStore properties) {
        this.properties = properties;
    }

    @NonNull
    public TypedKeyStore getProperties() {
        return properties;
    }

    /** The properties the builder declared as supported. */
    @NonNull
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // Read from TypedKey.annotationTypesKey. When the key is absent, the result is an empty
        // set, never null.
        return properties.getOrDefault(TypedKey.annotationTypesKey, EnumSet.noneOf(AnnotationProperty.class));
    }

    /** Z-order editing is on unless the builder turned it off. */
    public boolean isZIndexEditingEnabled() {
        // Read from TypedKey.enabledKey, with true when absent.
        return properties.getOrDefault(TypedKey.enabledKey, true);
    }

    /** Whether the configured defaults replace the user's last used values; off unless the builder set it. */
    public boolean getForceDefaults() {
        // Read from TypedKey.visibleKey, with false when absent.
        return properties.getOrDefault(TypedKey.visibleKey, false);
    }
}
