/*
 * Runs hide actions for a document view. It casts the action, observes its targets in the view's
 * current document, and handles them on the Android main thread with AnnotationFlagUpdater,
 * sending errors to HideActionErrorConsumer. It returns true once the subscription starts, and
 * false when the view has no document.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfDocument;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.HideAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class HideActionExecutor implements ActionExecutor  {
    private final DocumentView documentView;

    public HideActionExecutor(DocumentView documentView) {
        this.documentView = documentView;
    }

    /**
     * Static accessor for the view an executor acts on.
     */
    public static final DocumentView getDocumentView(HideActionExecutor executor) {
        return executor.documentView;
    }

    @Override
    public boolean executeAction(Action inputAction, ActionTarget inputTarget) {

        // Any action that is not a HideAction throws ClassCastException here.
        HideAction action = (HideAction) inputAction;

        boolean handled;
        // "Handled" means the subscription started, not that any target has been updated yet.
        if (documentView.getDocument() == null) {
            handled = false;
        } else {
            PdfDocument document = documentView.getDocument();

            // Targets arrive asynchronously, so the flag updates run later on the main thread.
            action.observeTargets(document)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new AnnotationFlagUpdater(this, action),
                            HideActionErrorConsumer.INSTANCE);

            handled = true;
        }

        return handled;
    }
}
