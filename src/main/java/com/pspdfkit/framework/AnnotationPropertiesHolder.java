package com.pspdfkit.framework;

import com.pspdfkit.annotations.properties.AnnotationPropertiesProvider;

/**
 * Exposes a TypedKeyStore-backed property set through the public AnnotationPropertiesProvider
 * interface.
 */
public final class AnnotationPropertiesHolder extends AnnotationPropertiesBase implements AnnotationPropertiesProvider {

    public AnnotationPropertiesHolder(TypedKeyStore typedKeyStore) {
        super(typedKeyStore);
    }
}
