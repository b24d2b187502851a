package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.BasicAnnotationConfiguration;

/**
 * Exposes a TypedKeyStore as a BasicAnnotationConfiguration through the shared base class.
 */
public final class PropertiesWrapper extends AnnotationPropertiesBase implements BasicAnnotationConfiguration {

    public PropertiesWrapper(TypedKeyStore properties) {
        super(properties);
    }
}
