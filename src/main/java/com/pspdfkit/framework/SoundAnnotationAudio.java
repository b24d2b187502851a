package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;

/**
 * The audio of one sound annotation, loaded for playing; it is attached to the player
 * ({@link AnnotationManager}) that plays it.
 */
public final class SoundAnnotationAudio {
    @NonNull private final SoundAnnotation annotation;
    @Nullable private AnnotationManager player;

    public SoundAnnotationAudio(@NonNull SoundAnnotation annotation) {
        this.annotation = annotation;
    }

    @NonNull
    public SoundAnnotation getAnnotation() {
        return annotation;
    }

    void attach(@NonNull AnnotationManager player) {
        this.player = player;
    }
}
