/*
 * Base for builders of one tool's annotation configuration that fill in colour values late. A
 * subclass calls ensureInitialized before building. Only the colour entries still null in the
 * property map are filled, by helpers that receive this builder and read its context and tool from
 * it. Values the caller set are never overwritten.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

/**
 * Base of the annotation configuration builders that belong to one annotation tool: besides the
 * supported properties it knows the context and the tool, so that the colour values the caller left
 * unset get the tool's defaults (its default colour and its palette) before the configuration is built.
 */
public abstract class AnnotationColorOptions<T> extends BaseBuilder<T> {

    @NonNull private final Context context;
    @NonNull private final AnnotationTool annotationTool;

    protected AnnotationColorOptions(@NonNull Context context, @NonNull AnnotationTool annotationTool,
                                     @NonNull AnnotationProperty... supportedProperties) {
        super(supportedProperties);
        this.context = context;
        this.annotationTool = annotationTool;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public AnnotationTool getAnnotationTool() {
        return annotationTool;
    }

    /** Fills the default colour and the available colours where the builder's caller set none. */
    protected void ensureInitialized() {
        // Null means the caller set no colour, so any value that was set is kept, even one equal
        // to the default.
        if (getProperties().get(TypedKey.COLOR) == null) {
            new AnnotationPresetsLambda(this).invoke();
        }
        // Checked apart from the colour, so a caller who sets only one of the two still gets the
        // default for the other.
        if (getProperties().get(TypedKey.AVAILABLE_COLORS) == null) {
            new AvailableColorsProvider(this).invoke();
        }
    }
}
