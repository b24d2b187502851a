/*
 * Exposes an annotation property store through both the extended-properties and shape-properties
 * configuration interfaces, handing the store directly to AnnotationPropertiesBase.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.ExtendedPropertiesConfiguration;
import com.pspdfkit.annotations.configuration.ShapeProperties;

public final class ExtendedProperties extends AnnotationPropertiesBase implements ExtendedPropertiesConfiguration, ShapeProperties {
   public ExtendedProperties(TypedKeyStore properties) {
      super(properties);
   }
}
