package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Turns one page's annotation list into a stream of single annotations.
 */
final class AnnotationsFlattener<T, R> implements Function<List<Annotation>, Observable<Annotation>> {
    public static final AnnotationsFlattener INSTANCE = new AnnotationsFlattener<>();

    AnnotationsFlattener() {
    }

    @Override
    public final Observable<Annotation> apply(List<Annotation> it) {
        // The list is passed to CollectionsKt.r before it is streamed.
        CollectionsKt.r(it);
        return Observable.fromIterable(it);
    }
}
