/*
 * Kotlin zero-argument function that writes the default annotation colour list into the
 * AVAILABLE_COLORS entry of the given colour options' property store and returns what that put
 * returns.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.AnnotationUtils;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultColorsInvoker extends Lambda<TypedKeyStore> implements Function0<TypedKeyStore> {
    final AnnotationColorOptions colorOptions;

    DefaultColorsInvoker(AnnotationColorOptions annotationColorOptions) {
        // Passes an arity of 0 to Kotlin's Lambda, matching Function0.
        super(0);
        this.colorOptions = annotationColorOptions;
    }

    @Override
    public final TypedKeyStore invoke() {
        TypedKeyStore properties = this.colorOptions.getProperties();
        TypedKey typedKey = TypedKey.AVAILABLE_COLORS;
        List list = AnnotationUtils.DEFAULT_COLORS;
        // Replaces any colours already stored under AVAILABLE_COLORS.
        return properties.put(typedKey, list);
    }
}
