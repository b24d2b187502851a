package com.pspdfkit.framework;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Comparator used to sort list items by page index
public final class PageIndexComparator<T> implements Comparator<T> {
    /**
     * Casts both values to AnnotationListItem, so sorting anything else throws ClassCastException;
     * compareValues treats equal page indexes as equal.
     */
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((AnnotationListItem) a).getPageIndex(), ((AnnotationListItem) b).getPageIndex());
    }
}
