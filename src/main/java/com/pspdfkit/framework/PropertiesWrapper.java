package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

/**
 * Exposes a TypedKeyStore as an AnnotationConfiguration through the shared base class.
 */
public final class PropertiesWrapper extends AnnotationPropertiesBase implements AnnotationConfiguration {

    public PropertiesWrapper(TypedKeyStore properties) {
        super(properties);
    }
}
