/*
 * Records a snapshot of one annotation for an add or a remove, and passes its page index and
 * annotation id to AnnotationEdit. The private constructor reads the annotation's properties, type
 * and style. It also reads a stamp bitmap for STAMP types and sound data for SOUND types that
 * carry audio. createAdd and createRemove only choose the action. equals and hashCode compare
 * these captured values, not the page index or id.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import java.util.Objects;

public final class AnnotationChange extends AnnotationEdit {
    final AnnotationAction action;
    final AnnotationSource properties;
    final com.pspdfkit.annotations.style.AnnotationStyle creator;
    final com.pspdfkit.annotations.AnnotationType type;
    /**
     * Null for every type except STAMP.
     */
    final Bitmap stampBitmap;
    /**
     * Null unless the type is SOUND and the annotation returned audio data.
     */
    final com.pspdfkit.annotations.audioencoding.SoundData soundData;

    public enum AnnotationAction {
        ADD_ANNOTATION,
        REMOVE_ANNOTATION
    }

    private AnnotationChange(com.pspdfkit.annotations.Annotation annotation, AnnotationAction action) {
        super(annotation.getPageIndex(), annotation.getAnnotationId());
        com.pspdfkit.annotations.audioencoding.SoundData data;
        this.action = action;
        this.properties = new AnnotationSource(annotation.getAccessor().getProperties());
        this.type = annotation.getAnnotationType();
        this.creator = annotation.getStyle();
        if (this.type == com.pspdfkit.annotations.AnnotationType.STAMP) {
            // The cast relies on a STAMP type always belonging to a StampAnnotation.
            this.stampBitmap = ((com.pspdfkit.annotations.StampAnnotation) annotation).getBitmap();
        } else {
            this.stampBitmap = null;
        }
        // soundData is final, so every non-sound path assigns it before the early return.
        if (this.type != com.pspdfkit.annotations.AnnotationType.SOUND) {
            this.soundData = null;
            return;
        }
        com.pspdfkit.annotations.SoundAnnotation soundAnnotation = (com.pspdfkit.annotations.SoundAnnotation) annotation;
        byte[] audioData = soundAnnotation.getAudioData();
        if (audioData != null) {
            // Packs the raw bytes with the annotation's sample rate, sample size, channel count
            // and encoding.
            data = new com.pspdfkit.annotations.audioencoding.SoundData(audioData, soundAnnotation.getSampleRate(), soundAnnotation.getSampleSize(), soundAnnotation.getChannels(), soundAnnotation.getAudioEncoding(), null);
        } else {
            data = null;
        }
        this.soundData = data;
    }

    public static AnnotationChange createAdd(com.pspdfkit.annotations.Annotation annotation) {
        return new AnnotationChange(annotation, AnnotationAction.ADD_ANNOTATION);
    }

    public static AnnotationChange createRemove(com.pspdfkit.annotations.Annotation annotation) {
        return new AnnotationChange(annotation, AnnotationAction.REMOVE_ANNOTATION);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationChange)) {
            return false;
        }
        AnnotationChange annotationChange = (AnnotationChange) obj;
        return Objects.equals(this.properties, annotationChange.properties) && this.type == annotationChange.type && this.action == annotationChange.action && Objects.equals(this.stampBitmap, annotationChange.stampBitmap) && Objects.equals(this.soundData, annotationChange.soundData) && Objects.equals(this.creator, annotationChange.creator);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal changes still get equal
        // hashes.
        return Objects.hash(this.properties, this.type, this.action, this.stampBitmap, this.creator);
    }
}
