package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

/**
 * Runs after a free-text annotation has been created. It records the add for undo, shows the
 * annotation in the page editor and notifies listeners.
 */
class CreateAnnotationCallback extends CompletableObserverAdapter {

    final FreeTextToolHandler outer;

    final Annotation annotation;

    CreateAnnotationCallback(FreeTextToolHandler outer, Annotation annotation) {
        this.outer = outer;
        this.annotation = annotation;
    }

    @Override
    public void onComplete() {

        ServiceLocator.getDispatcher().event("create_annotation").addAnnotationData(annotation).send();

        AnnotationEventDispatcher state = outer.host.getModificationTracker();

        // Record the creation of the annotation as a change.
        state.dispatch(AnnotationChange.createAdd(annotation));

        // Add the new annotation to the page editor of the page view.
        PageEditor pageEditor = outer.pageView.getPageEditor();

        pageEditor.addAnnotations(true, new Annotation[]{annotation});

        outer.host.getFragment().notifyAnnotationHasChanged(annotation);
    }
}
