/*
 * Undo/redo handler for z-index edits on a page's annotation list. Undo and redo are offered only
 * while the edited annotation is still on the page and the list is long enough for both indices.
 * Redo moves the annotation from the old index to the new one, and undo moves it back. Any failure
 * while checking makes the edit unavailable, and any failure while moving becomes the matching
 * edit-failed exception.
 */
package com.pspdfkit.framework;

import android.util.SparseIntArray;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

import java.util.List;

public class ZIndexChangeCommand extends AnnotationEditHandler<AnnotationZIndexEdit> {
    public ZIndexChangeCommand(InternalAnnotationProvider annotationProvider, SparseIntArray sparseIntArray, EditRecorder.OnEditRecordedListener<? super AnnotationZIndexEdit> listener) {
        super(annotationProvider, sparseIntArray, AnnotationZIndexEdit.class, listener);
    }

    @Override
    public boolean isUndoable(Edit edit) {
        AnnotationZIndexEdit zIndexEdit = (AnnotationZIndexEdit) edit;
        try {
            List<Annotation> annotations = annotationProvider.getAnnotations(zIndexEdit.pageIndex);
            // The list must reach the larger index, e.g. old index 1 and new index 4 need at least
            // 5 annotations.
            if (annotations.contains(findAnnotation(zIndexEdit)) && annotations.size() > Math.max(zIndexEdit.oldZIndex, zIndexEdit.newZIndex)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isRedoable(Edit edit) {
        AnnotationZIndexEdit zIndexEdit = (AnnotationZIndexEdit) edit;
        try {
            List<Annotation> annotations = annotationProvider.getAnnotations(zIndexEdit.pageIndex);
            // Redo uses the same conditions as isUndoable.
            if (annotations.contains(findAnnotation(zIndexEdit)) && annotations.size() > Math.max(zIndexEdit.oldZIndex, zIndexEdit.newZIndex)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void redo(Edit edit) throws RedoEditFailedException {
        AnnotationZIndexEdit zIndexEdit = (AnnotationZIndexEdit) edit;
        try {
            annotationProvider.moveAnnotation(zIndexEdit.pageIndex, zIndexEdit.oldZIndex, zIndexEdit.newZIndex);
        } catch (Exception e) {
            // Any failure from the provider is reported as a RedoEditFailedException.
            throw new RedoEditFailedException("Could not perform redo action on z-index change.");
        }
    }

    @Override
    protected void undo(Edit edit) throws UndoEditFailedException {
        AnnotationZIndexEdit zIndexEdit = (AnnotationZIndexEdit) edit;
        try {
            // The reverse of redo: the annotation goes from the new index back to the old one.
            annotationProvider.moveAnnotation(zIndexEdit.pageIndex, zIndexEdit.newZIndex, zIndexEdit.oldZIndex);
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not perform undo action on z-index change.");
        }
    }
}
