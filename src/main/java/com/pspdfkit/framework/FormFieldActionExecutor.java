/*
 * Runs form field actions against the document shown in a DocumentView: it asks the action for
 * that document's form fields and subscribes on the main thread with shared item and error
 * consumers. It returns true as soon as that work has started.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.FormFieldAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.pspdfkit.document.PdfDocument;

public final class FormFieldActionExecutor implements ActionExecutor {
    /**
     * The view is asked for its document on each call, so the document used is the one loaded at
     * that moment.
     */
    private final DocumentView documentView;

    public FormFieldActionExecutor(DocumentView documentView) {
        this.documentView = documentView;
    }

    @Override
    public boolean executeAction(final Action action, final ActionTarget target) {
        // The cast fails with ClassCastException for any action that is not a FormFieldAction, so
        // callers must route only form field actions here.
        FormFieldAction formFieldAction = (FormFieldAction) action;
        // Returns false when no document is loaded, so the action counts as not handled.
        if (documentView.getDocument() == null) {
            return false;
        }
        PdfDocument document = documentView.getDocument();
        // Results are delivered on the main thread; the subscription is not kept, so it cannot be
        // cancelled from here.
        formFieldAction.observeFormFields(document).observeOn(AndroidSchedulers.mainThread()).subscribe(ItemListConsumer.INSTANCE, ActionErrorConsumer.INSTANCE);
        // True means only that the subscription was made; the fields arrive later, and errors go
        // to ActionErrorConsumer rather than back to the caller.
        return true;
    }
}
