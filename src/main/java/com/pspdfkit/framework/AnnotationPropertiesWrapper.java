/*
 * Exposes a TypedKeyStore of annotation properties as an AnnotationPropertyHost by handing it to
 * the AnnotationPropertiesBase constructor.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationPropertyHost;

public final class AnnotationPropertiesWrapper extends AnnotationPropertiesBase implements AnnotationPropertyHost {

    public AnnotationPropertiesWrapper(@NonNull final TypedKeyStore properties) {
        super(properties);
    }
}
