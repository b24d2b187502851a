/*
 * A single callback; the editing controller sends it annotation removals and z-index edits as they
 * are made.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * Receives every annotation edit made through the UI (an annotation added or removed, a z-order change), so it
 * can be recorded for undo.
 */
public interface AnnotationEventDispatcher {
    void dispatch(@NonNull AnnotationEdit edit);
}
