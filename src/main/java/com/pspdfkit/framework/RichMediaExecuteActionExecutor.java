/*
 * Runs a rich media execute action on the document shown in a DocumentView, and hands the
 * annotation it yields to a MediaAnnotationConsumer built with this executor and the action. The
 * run is asynchronous with delivery on the main thread; failures are logged rather than thrown to
 * the caller.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import com.pspdfkit.document.PdfDocument;

/**
 * Executes document actions on the document currently shown in a DocumentView.
 */
public final class RichMediaExecuteActionExecutor implements ActionExecutor {

    private final DocumentView documentView;

    public RichMediaExecuteActionExecutor(DocumentView documentView) {
        // A null view is rejected here by the Kotlin null check, at construction rather than on
        // first use.
        Intrinsics.checkNotNullParameter(documentView, "documentView");
        this.documentView = documentView;
    }

    /** Accessor for the document view of the given executor. */
    public static final DocumentView getDocumentView(RichMediaExecuteActionExecutor executor) {
        // Lets code that holds only an executor reach its view.
        return executor.documentView;
    }

    @Override
    public boolean executeAction(Action action, ActionTarget actionTarget) {
        // The cast throws ClassCastException if the action is not a RichMediaExecuteAction.
        RichMediaExecuteAction richMediaAction = (RichMediaExecuteAction)action;
        // A null action passes the cast above and is rejected here.
        Intrinsics.checkNotNullParameter(richMediaAction, "action");
        PdfDocument pdfDocument = documentView.getDocument();
        // Without a loaded document nothing can run; false reports the action as not handled.
        if (pdfDocument == null) {
            return false;
        }
        // Cannot fail at this point, since the null case has already returned.
        Intrinsics.checkNotNullExpressionValue(pdfDocument, "documentView.document ?: return false");
        // Results are delivered on the main thread, as the consumer may touch views; errors go to
        // ActionErrorLogger.
        richMediaAction
                .execute(pdfDocument)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaAnnotationConsumer<>(this, richMediaAction), ActionErrorLogger.INSTANCE);

        // True means the action was started, not that it finished or played anything.
        return true;
    }
}
