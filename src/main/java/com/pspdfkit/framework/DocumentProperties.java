/*
 * Exposes a TypedKeyStore of annotation properties as a PropertiesConfiguration, passing it
 * unchanged to AnnotationPropertiesBase.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.PropertiesConfiguration;

public final class DocumentProperties extends AnnotationPropertiesBase implements PropertiesConfiguration {
    public DocumentProperties(TypedKeyStore properties) {
        super(properties);
    }
}
