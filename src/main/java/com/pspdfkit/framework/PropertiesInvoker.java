/*
 * Zero-argument Kotlin function bound to an AnnotationColorOptions. When invoked, it stores the
 * default color for the owner's context and annotation tool under PropertyKeys.COLOR in the
 * owner's properties. It returns what put returns.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.AnnotationUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PropertiesInvoker extends Lambda<TypedKeyStore> implements Function0<TypedKeyStore> {
    final AnnotationColorOptions owner;

    PropertiesInvoker(AnnotationColorOptions owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public TypedKeyStore invoke() {
        return this.owner.getProperties().put(PropertyKeys.COLOR, AnnotationUtils.getDefaultColor(this.owner.getContext(), this.owner.getAnnotationTool()));
    }
}
