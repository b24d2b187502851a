/*
 * Collects the property changes of one annotation between startRecording and stopRecording by
 * registering itself as a property change listener on the annotation's accessor. Each change
 * becomes a PropertyEdit keyed by page index and annotation id, and the edits are kept in arrival
 * order. stopRecording unregisters, hands every buffered edit to the dispatcher and clears the
 * buffer. Calls are meant to come in start and stop pairs; a repeated start or stop is ignored.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Records the property changes made to one annotation while it is being edited (a note and its
 * replies, or the annotation open in the inspector), and hands each change to the event dispatcher
 * when recording stops, so it can be undone.
 */
public final class NoteSession implements AnnotationPropertyListener {

    /** One property of an annotation changed from one value to another. */
    public static final class PropertyEdit extends AnnotationEdit {
        final int property;
        final Object oldValue;
        final Object newValue;

        PropertyEdit(@NonNull Annotation annotation, int property, Object oldValue, Object newValue) {
            // Only the page index and id are kept, not the annotation object, so the edit names
            // its annotation by those keys.
            super(annotation.getPageIndex(), annotation.getAnnotationId());
            this.property = property;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    @NonNull private final Annotation annotation;

    @Nullable private final AnnotationEventDispatcher dispatcher;

    private final java.util.List<PropertyEdit> edits = new java.util.ArrayList<>();

    private boolean recording;

    private NoteSession(@NonNull Annotation annotation, @Nullable AnnotationEventDispatcher dispatcher) {
        this.annotation = annotation;
        this.dispatcher = dispatcher;
    }

    @NonNull
    public static NoteSession create(@NonNull Annotation annotation, @Nullable AnnotationEventDispatcher dispatcher) {
        return new NoteSession(annotation, dispatcher);
    }

    public void startRecording() {
        // Stops a second start from registering the listener twice, which would record every
        // change twice.
        if (recording) {
            return;
        }
        recording = true;
        annotation.getAccessor().addOnAnnotationPropertyChangeListener(this);
    }

    /** Stops listening and dispatches the changes recorded since the start, oldest first. */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        annotation.getAccessor().removeOnAnnotationPropertyChangeListener(this);
        if (dispatcher != null) {
            for (PropertyEdit edit : edits) {
                dispatcher.dispatch(edit);
            }
        }
        // Cleared even without a dispatcher, so those edits are dropped and the next recording
        // starts empty.
        edits.clear();
    }

    @Override
    public void onAnnotationPropertyChange(Annotation annotation, int propertyName, Object oldValue, Object newValue) {
        edits.add(new PropertyEdit(annotation, propertyName, oldValue, newValue));
    }
}
