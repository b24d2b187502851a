package com.pspdfkit.framework;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.MediaAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DocumentActionExecutor implements TargetedActionExecutor {
    private final DocumentView documentView;

    public DocumentActionExecutor(DocumentView documentView) {
        this.documentView = documentView;
    }

    @Override
    public boolean executeAction(Action action, ActionTarget target) {
        // The action is cast unchecked, so a non-media action passed here throws
        // ClassCastException.
        MediaAction mediaAction = (MediaAction) action;
        boolean handled;

        InternalPdfDocument document = this.documentView.getDocument();
        if (document != null) {
            // Result is observed on the main thread; errors go to the shared handler instead of
            // propagating.
            mediaAction.execute(document).w(AndroidSchedulers.mainThread()).B(new TenantPresenter<>(this, mediaAction), TenantMvpView.ERROR_HANDLER);
            handled = true;
        } else {
            handled = false;
        }

        // True only when a document was present to run the action on.
        return handled;
    }
}
