/*
 * Turns one page's annotation list into a stream of single annotations, so the list manager can
 * filter and map them one at a time; one shared instance serves every load.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Observable;
import io.reactivex.functions.Function;


import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class AnnotationsFlattener<T, R> implements Function<List<Annotation>, Observable<Annotation>> {
    public static final AnnotationsFlattener INSTANCE = new AnnotationsFlattener<>();

    AnnotationsFlattener() {
    }

    @Override
    public final Observable<Annotation> apply(List<Annotation> it) {
        // The list is checked for null before it is streamed.
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.fromIterable(it);
    }
}
