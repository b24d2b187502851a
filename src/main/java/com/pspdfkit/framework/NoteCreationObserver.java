/*
 * Finishes creating a note annotation once the asynchronous add completes. It dispatches an add
 * change to the modification tracker, refreshes that annotation in the page editor and tells the
 * fragment it changed. It then selects the note, opens its editor and sends a create_annotation
 * event through the dispatcher.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.utils.PdfLog;

class NoteCreationObserver extends CompletableObserverAdapter {
    final NoteAnnotation annotation;
    final NoteCreator host;

    NoteCreationObserver(NoteCreator noteCreator, NoteAnnotation annotation) {
        this.host = noteCreator;
        this.annotation = annotation;
    }

    @Override
    public void onComplete() {
        this.host.host.getModificationTracker().dispatch(AnnotationChange.createAdd(this.annotation));
        this.host.parentView.getPageEditor().refreshAnnotations(false, new Annotation[]{this.annotation});
        this.host.host.getFragment().notifyAnnotationHasChanged(this.annotation);
        this.host.host.getFragment().setSelectedAnnotation(this.annotation);
        this.host.host.getFragment().showAnnotationEditor(this.annotation);
        ServiceLocator.getDispatcher().event("create_annotation").addAnnotationData(this.annotation).send();
    }

    @Override
    public void onError(Throwable th) {
        // On failure the error is only logged: no change is dispatched, and the note is neither
        // selected nor opened for editing.
        PdfLog.e("PSPDFKit.NoteAnnotations", th, "Failed to create note annotation.", new Object[0]);
    }
}
