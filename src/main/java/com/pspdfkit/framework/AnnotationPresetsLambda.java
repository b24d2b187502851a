/*
 * Supplies a default color to a color-options presenter as a zero-argument Kotlin function,
 * writing it into the presenter's typed property store when invoked.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.AnnotationUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnnotationPresetsLambda extends Lambda<TypedKeyStore> implements Function0<TypedKeyStore> {
    final AnnotationColorOptions presenter;

    @Override
    public TypedKeyStore invoke() {
        // Looks up the default color for the presenter's context and annotation tool, stores it
        // under TypedKey.COLOR, and returns whatever the store's put yields.
        return this.presenter.getProperties().put(TypedKey.COLOR, AnnotationUtils.getDefaultColor(this.presenter.getContext(), this.presenter.getAnnotationTool()));
    }

    AnnotationPresetsLambda(AnnotationColorOptions presenter) {
        // The argument 0 is the Kotlin Lambda arity, which matches Function0.
        super(0);
        this.presenter = presenter;
    }
}
