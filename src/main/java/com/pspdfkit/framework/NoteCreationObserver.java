package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.utils.PdfLog;

/**
 * After the note is added, records it for undo, refreshes the page, enters editing mode and opens
 * the editor; a failure only logs.
 */
class NoteCreationObserver extends CompletableObserverAdapter {
    final NoteAnnotation annotation;
    final NoteEditorHost host;

    NoteCreationObserver(NoteEditorHost noteEditorHost, NoteAnnotation annotation) {
        this.host = noteEditorHost;
        this.annotation = annotation;
    }

    @Override
    public void onComplete() {
        this.host.controller.getEditRecorder().record(AnnotationChange.createAdd(this.annotation));
        this.host.document.getPageEditor().refreshAnnotations(false, new Annotation[]{this.annotation});
        this.host.controller.getFragment().notifyAnnotationHasChanged(this.annotation);
        this.host.controller.getFragment().enterAnnotationEditingMode(this.annotation);
        this.host.controller.showAnnotationEditor(this.annotation);
        // Sent last, so the event reports an annotation that has already been recorded and shown.
        ServiceLocator.getDispatcher().createEvent("create_annotation").addAnnotation(this.annotation).send();
    }

    @Override
    public void onError(Throwable th) {
        PdfLog.e("PSPDFKit.NoteAnnotations", th, "Failed to create note annotation.", new Object[0]);
    }
}
