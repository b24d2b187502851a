package com.pspdfkit.annotations.appearance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.providers.DataProvider;

/**
 * Supplies the appearance of annotations in place of the engine's own drawing: a PDF appearance
 * stream for each annotation it takes on.
 */
public interface AppearanceStreamGenerator {
    /** Whether this generator draws the annotation. */
    boolean shouldUseGeneratorForAnnotation(@NonNull Annotation annotation);

    /** The appearance stream of the annotation, as PDF data; null to leave it to the engine. */
    @Nullable
    DataProvider getDataProviderForAnnotation(@NonNull Annotation annotation);
}
