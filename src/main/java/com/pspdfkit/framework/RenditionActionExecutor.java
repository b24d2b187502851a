/*
 * Runs a rendition action on the document shown in a DocumentView and, once the action yields its
 * screen annotation, asks the media player of that annotation's page to handle the action. The
 * action runs asynchronously and its result is delivered on the main thread, where page views may
 * be touched.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RenditionActionExecutor implements ActionExecutor {
    private final DocumentView documentView;

    public RenditionActionExecutor(DocumentView documentView) {
        this.documentView = documentView;
    }

    @Override
    public boolean executeAction(Action action, ActionTarget target) {
        // The action is cast unchecked, so a non-media action passed here throws
        // ClassCastException.
        RenditionAction mediaAction = (RenditionAction) action;
        boolean handled;

        InternalPdfDocument document = this.documentView.getDocument();
        if (document != null) {
            // Result is observed on the main thread; errors go to the shared handler instead of
            // propagating.
            mediaAction.execute(document).observeOn(AndroidSchedulers.mainThread()).subscribe(screenAnnotation -> {
                // The media player of the annotation's page plays the rendition; a page that is not
                // shown has none.
                PageView pageView = documentView.getPageView(screenAnnotation.getPageIndex());
                // The page view is looked up when the result arrives, not when the action starts,
                // so it reflects the pages shown at that later moment.
                if (pageView != null && pageView.getMediaPlayer() != null) {
                    pageView.getMediaPlayer().onMediaActionRequested(mediaAction);
                }
            }, ActionErrorLogger.INSTANCE);
            // Handled means only that the action was started; whether a page and player were found
            // is settled later, after this method has returned.
            handled = true;
        } else {
            handled = false;
        }

        // True only when a document was present to run the action on.
        return handled;
    }
}
