/*
 * Defines the listener type through which code hears each edit as it is recorded, typed by the
 * Edit subclass it handles.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * Records the edits made to a document, so that they can be undone.
 */
public interface EditRecorder {

    /** Hears each edit of its kind as it is recorded. */
    interface OnEditRecordedListener<T extends Edit> {
        void onEditRecorded(@NonNull T edit);
    }
}
