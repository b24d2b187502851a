/*
 * Drops empty per-page results, so only pages with listed annotations reach the items list and the
 * adapter.
 */
package com.pspdfkit.framework;

import io.reactivex.functions.Predicate;

import java.util.List;

final class NonEmptyListFilter<T> implements Predicate<List<? extends AnnotationListItem>> {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter<>();

    NonEmptyListFilter() {
    }

    @Override
    public final boolean test(List<? extends AnnotationListItem> it) {
        return !it.isEmpty();
    }
}
