/*
 * Kotlin function object that returns true only for footer items. Its shared INSTANCE is passed to
 * removeAll to strip the footer from the adapter's list.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* package */ final class FooterItemPredicate extends Lambda<Boolean> implements Function1<AnnotationListItem, Boolean> {
    public final static FooterItemPredicate INSTANCE = new FooterItemPredicate();

    FooterItemPredicate() {
        // Declares an arity of one, matching Function1.
        super(1);
    }

    @Override
    public Boolean invoke(@NonNull AnnotationListItem annotationListItem) {
        return annotationListItem instanceof AnnotationListItem.FooterListItem;
    }
}
