/*
 * RxJava consumer that forwards a rich media action for each annotation it receives. It gets the
 * document view through the executor, looks up the page view for the annotation's page index, and
 * passes the action to that page's media player as a seek request.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.framework.views.document.DocumentView;

import io.reactivex.functions.Consumer;

final class MediaAnnotationConsumer<T> implements Consumer<Annotation> {
    /**
     * Only used through the static getDocumentView accessor to reach the current document view.
     */
    final RichMediaExecuteActionExecutor executor;
    final RichMediaExecuteAction mediaAction;

    MediaAnnotationConsumer(RichMediaExecuteActionExecutor executor, RichMediaExecuteAction mediaAction) {
        this.executor = executor;
        this.mediaAction = mediaAction;
    }

    /**
     * Hands the rich media action to the media player on the annotation's page. The cast assumes
     * the stream only delivers RichMediaAnnotation.
     */
    @Override
    public void accept(Annotation annotation) {
        // Any other annotation type fails here with a ClassCastException.
        Annotation richMediaAnnotation = (RichMediaAnnotation) annotation;
        DocumentView documentView = RichMediaExecuteActionExecutor.getDocumentView(this.executor);
        PageView pageView = documentView.getPageView(richMediaAnnotation.getPageIndex());
        // When there is no page view or no media player for that page, the action is dropped
        // without any error.
        if (pageView != null) {
            MediaAnnotationManager mediaPlayer = pageView.getMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.onMediaSeekRequested(this.mediaAction);
            }
        }
    }
}
