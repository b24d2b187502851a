/*
 * Base for undo and redo handlers, each bound to one edit class: canHandle matches an edit by that
 * class, and subclasses implement the undoable and redoable checks and the undo and redo steps.
 * Before touching an annotation, a subclass resolves it through findAnnotation. That method maps
 * the edit's recorded object number to the current one via the shared SparseIntArray, then asks
 * the provider on the edit's page.
 */
package com.pspdfkit.framework;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Undoes and redoes one kind of annotation edit on a document's annotations. An annotation that
 * was removed and added again gets a new object number: the map gives the current object number
 * for the one an edit was recorded with.
 */
public abstract class AnnotationEditHandler<T extends AnnotationEdit> {
    @NonNull protected final InternalAnnotationProvider annotationProvider;
    /**
     * Recorded-to-current object number map, shared with whoever fills it; this class only reads
     * it.
     */
    @NonNull private final SparseIntArray objectNumbers;
    @NonNull private final Class<T> editClass;
    @NonNull protected final EditRecorder.OnEditRecordedListener<? super T> onEditRecordedListener;

    protected AnnotationEditHandler(@NonNull InternalAnnotationProvider annotationProvider, @NonNull SparseIntArray objectNumbers,
                                    @NonNull Class<T> editClass, @NonNull EditRecorder.OnEditRecordedListener<? super T> onEditRecordedListener) {
        this.annotationProvider = annotationProvider;
        this.objectNumbers = objectNumbers;
        this.editClass = editClass;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    /** Whether this handler undoes and redoes the given edit. */
    public boolean canHandle(@NonNull Edit edit) {
        return editClass.isInstance(edit);
    }

    public abstract boolean isUndoable(Edit edit);

    public abstract boolean isRedoable(Edit edit);

    protected abstract void undo(Edit edit) throws UndoEditFailedException;

    protected abstract void redo(Edit edit) throws RedoEditFailedException;

    /** The edit's annotation as it is in the document now, or null when it is gone. */
    @Nullable
    protected Annotation findAnnotation(@NonNull AnnotationEdit edit) {
        // SparseIntArray.get with a default falls back to the recorded number, so an edit recorded
        // for 12 looks up 12, unless the map holds 12→30, when it looks up 30.
        final int objectNumber = objectNumbers.get(edit.getObjectNumber(), edit.getObjectNumber());
        return annotationProvider.getAnnotation(edit.getPageIndex(), objectNumber);
    }
}
