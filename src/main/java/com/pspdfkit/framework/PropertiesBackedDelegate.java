/*
 * Serves AnnotationConfiguration values from the given TypedKeyStore through the
 * AnnotationPropertiesBase superclass.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

public final class PropertiesBackedDelegate extends AnnotationPropertiesBase implements AnnotationConfiguration {
    public PropertiesBackedDelegate(TypedKeyStore properties) {
        super(properties);
    }
}
