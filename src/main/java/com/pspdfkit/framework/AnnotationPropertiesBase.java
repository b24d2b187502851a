package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * Base of the annotation configurations built by the configuration builders: the values the builder gathered,
 * kept in a typed key store that the configurations read.
 */
public abstract class AnnotationPropertiesBase {
    @NonNull protected final TypedKeyStore properties;

    protected AnnotationPropertiesBase(@NonNull TypedKeyStore properties) {
        this.properties = properties;
    }

    @NonNull
    public TypedKeyStore getProperties() {
        return properties;
    }
}
