/*
 * A holder for the handle drag types; the private constructor keeps it from being instantiated.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * The handles at both ends of a text selection, which the user drags to change the selection.
 */
public final class TextSelectionHandle {

    private TextSelectionHandle() {
    }

    /** Which handle, if any, the user is dragging. */
    public enum DragStatus {
        /**
         * The value after a drag ends, and while no handle is held.
         */
        NO_DRAG,
        DRAGGING_LEFT,
        DRAGGING_RIGHT
    }

    /** Told when a drag of a selection handle starts or ends. */
    public interface HandleDragListener {
        void onHandleDragStatusChanged(@NonNull DragStatus handleDragStatus);
    }
}
