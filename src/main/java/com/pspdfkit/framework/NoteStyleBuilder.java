package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.configuration.AnnotationEditor;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

/**
 * Builder class that is responsible for creating {@link NoteStyleEditor} instances.
 */
public final class NoteStyleBuilder extends AnnotationColorOptions<AnnotationEditor.AnnotationEditRequestListener>
        implements AnnotationEditor.AnnotationEditRequestListener {

    /**
     * Constructs a new builder with the given context and configuration.
     *
     * @param context The context used to get the style defaults.
     * @param annotationTool The configuration for the builder.
     */
    public NoteStyleBuilder(
        @NonNull final Context context,
        @NonNull final AnnotationTool annotationTool) {
        // Only color, note icon and alpha are offered to the shared color-options base for note
        // annotations.
        super(
            context,
            annotationTool,
            AnnotationProperty.COLOR,
            AnnotationProperty.ANNOTATION_NOTE,
            AnnotationProperty.ANNOTATION_ALPHA);
    }

    /**
     * Builds a new {@link NoteStyleEditor} instance encapsulating the settings in this builder.
     *
     * @return The newly built note editor.
     */
    @NonNull
    @Override
    public AnnotationEditor build() {
        // Disable unsupported properties.
        ensureInitialized();
        // Unsupported properties are disabled first so the editor receives only the filtered
        // initial properties.
        return new NoteStyleEditor(getProperties());
    }
}
