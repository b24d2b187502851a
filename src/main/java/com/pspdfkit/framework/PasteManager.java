/*
 * Declares the clipboard operations for annotations as reactive calls. Copy and cut return a
 * Completable, canPaste answers synchronously, and the two paste calls return a Maybe that may
 * emit the annotation created on the target page.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Copy, cut and paste of annotations.
 */
public interface PasteManager {
    @NonNull
    Completable copyAnnotation(@NonNull Annotation annotation);

    @NonNull
    Completable cutAnnotation(@NonNull Annotation annotation);

    boolean canPaste();

    /** Pastes the clipboard's annotation onto the page, where it was on its own page. */
    @NonNull
    Maybe<Annotation> pasteAnnotation(int pageIndex);

    /** Pastes the clipboard's annotation onto the page, centred on the point (in PDF coordinates). */
    @NonNull
    Maybe<Annotation> pasteAnnotationAt(int pageIndex, @NonNull PointF point);
}
