package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.ExtendedPropertiesConfiguration;

/**
 * Annotation configuration properties backed by a TypedKeyStore.
 */
public final class ExtendedProperties extends AnnotationPropertiesBase implements ExtendedPropertiesConfiguration {
   public ExtendedProperties(TypedKeyStore properties) {
      super(properties);
   }
}
