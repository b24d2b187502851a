package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.Properties;

/**
 * Exposes a TypedKeyStore-backed property set through the public Properties
 * interface.
 */
public final class AnnotationPropertiesHolder extends AnnotationPropertiesBase implements Properties {

    public AnnotationPropertiesHolder(TypedKeyStore typedKeyStore) {
        super(typedKeyStore);
    }
}
