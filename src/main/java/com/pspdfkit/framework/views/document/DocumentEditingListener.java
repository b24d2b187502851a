/*
 * Opens annotation editors for new or existing annotations and, once an editor is dismissed,
 * commits its changes into the document the document view currently holds. If the editor was
 * cancelled, a note annotation is removed from its page and that page's editor is refreshed, while
 * any other annotation has its contents cleared. After a successful commit the annotation is
 * synced to its native object if attached and handed back to the document view.
 */
package com.pspdfkit.framework.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationChange;
import com.pspdfkit.framework.AnnotationEventDispatcher;
import com.pspdfkit.framework.PageView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.utils.PdfLog;

class DocumentEditingListener implements AnnotationEditRequestListener {
    private AnnotationEventDispatcher noteCreatedCallback;

    private PdfFragment fragment;

    private final DocumentView documentView;

    DocumentEditingListener(DocumentView documentView, PdfFragment fragment, AnnotationEventDispatcher noteCreatedCallback) {
        this.documentView = documentView;
        this.fragment = fragment;
        this.noteCreatedCallback = noteCreatedCallback;
    }

    /**
     * The factory may return null, in which case nothing further is set up and no dismiss handling
     * is attached.
     */
    public void showNewAnnotationEditor() {
        final AnnotationEditor editor = AnnotationEditor.createNewAnnotationEditor(fragment, noteCreatedCallback);
        if (editor != null) {
            editor.setListener(new EditorDismissHandler());
        }
    }

    @Override
    public void onAnnotationEditRequested(@NonNull Annotation annotation, boolean focusContent) {
        final AnnotationEditor editor = AnnotationEditor.forAnnotation(annotation, fragment, noteCreatedCallback);
        if (editor == null) {
            return;
        }
        editor.setListener(new EditorDismissHandler());
        // The focus request is set on the editor the factory already created, after the dismiss
        // listener.
        editor.setRequestFocus(focusContent);
    }

    private class EditorDismissHandler implements AnnotationEditor.AnnotationEditorListener {
        @Override
        public void onAnnotationEditorDismissed(AnnotationEditor editor, boolean cancelled) {
            // If the view holds no document when the editor is dismissed, nothing is committed and
            // the editor's changes are not applied.
            final PdfDocument document = documentView.getDocument();
            if (document == null) {
                return;
            }
            // commitChanges yields the annotation asynchronously; success goes to
            // applyEditorResult, and any error is only logged at debug level.
            editor.commitChanges(document).subscribe(
                    annotation -> applyEditorResult(cancelled, document, annotation),
                    this::logRemovalFailure);
        }

        private void applyEditorResult(boolean cancelled, PdfDocument document, Annotation annotation) throws Exception {
            if (cancelled) {
                // The user cancelled the annotation editor.
                if (annotation.getAnnotationType() == AnnotationType.NOTE) {
                    // If a note annotation was cancelled, just remove it from the document.
                    noteCreatedCallback.dispatch(AnnotationChange.createRemove(annotation));
                    // The removal change is dispatched to noteCreatedCallback before the provider
                    // removes the note from its page.
                    document.getAnnotationProvider().removeAnnotationFromPage(annotation);

                    PageView pageView = documentView.getPageView(annotation.getPageIndex());
                    // The refresh is skipped when the document view returns no page view for that
                    // page index.
                    if (pageView != null) {
                        pageView.getPageEditor().refresh();
                    }
                } else {
                    // For other edits, just remove the content.
                    annotation.setContents(null);
                }
            }
            // Native sync runs only for annotations that are attached, and it comes after the
            // cancel handling so cleared contents are included.
            if (annotation.isAttached()) {
                annotation.getAccessor().synchronizeToNativeObjectIfAttached();
            }

            documentView.onAnnotationEdited(annotation);
        }


        private void logRemovalFailure(Throwable e) throws Exception {
            PdfLog.d("PSPDFKit.AnnotationEditor", e, "Annotation to remove was not found!");
        }
    }

}
