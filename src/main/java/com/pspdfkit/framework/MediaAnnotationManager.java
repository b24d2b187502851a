/*
 * Manages the media items of one page, keeping a map from each MediaContent to its MediaView; a
 * null value marks content that is registered but has no view on the page. fetchAnnotations loads
 * the page's screen, rich-media and link annotations asynchronously and registers their content.
 * On completion onAnnotationsLoaded runs applyPendingStates, which also runs from attach, so
 * whichever of the two finishes last performs the one-time initial sync. That sync restores saved
 * snapshots or starts autoplay content, and it needs setPendingStates to have been called first.
 * Rendition actions, rich-media actions, taps and explicit play or pause calls all reach views
 * through getOrCreateMediaView, which creates views lazily.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionExecutor;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class creates one {@link MediaView} for every supported video annotation present on a page
 * and takes care of handling gestures and playback control.
 */
public final class MediaAnnotationManager implements AnnotationViewHost {

    /**
     * Used both to request annotations from the provider and to filter annotations passed to
     * processAnnotations.
     */
    private static final EnumSet<AnnotationType> MEDIA_ANNOTATION_TYPES =
            EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA,
                    AnnotationType.LINK);

    private final PageView documentView;
    private final ViewerConfiguration configuration;
    private final ActionExecutor actionExecutor;
    private PdfDocument document;
    /**
     * The annotation loading subscription, kept so that removeAllMediaViews can dispose it.
     */
    private Disposable subscription;

    private MediaView.MediaPlaybackChangeListener playbackListener;
    private final AnnotationHitFilter hitTester;
    private GestureHandler gestureHandler;

    /**
     * Keys persist across view removal: removing a view replaces its value with null rather than
     * deleting the entry, and only recycle and fetchAnnotations clear the keys.
     */
    private Map<MediaContent, MediaView> mediaViews = new HashMap<>();
    private boolean attached = false;
    private boolean annotationsLoaded = false;
    /**
     * Set by setPendingStates; applyPendingStates does nothing until this is true.
     */
    private boolean annotationsFetched = false;
    /**
     * True until applyPendingStates completes, and set again by detach; while true,
     * onAnnotationChanged ignores updates.
     */
    private boolean initialSyncPending = true;

    /**
     * Saved states to restore; it stays null when none were supplied or once a snapshot has
     * matched.
     */
    private List<MediaStateSnapshot> pendingStates = null;

    MediaAnnotationManager(
            final PageView documentView,
            final InternalPdfDocument document,
            final ViewerConfiguration configuration,
            final ActionExecutor actionExecutor,
            final GestureSettings gestureSettings) {

        this.documentView = documentView;
        this.configuration = configuration;
        this.actionExecutor = actionExecutor;

        gestureHandler = new MediaGestureListener();
        hitTester = new AnnotationHitFilter(gestureSettings);

        // The hit tester uses a predicate that matches LinkAnnotation instances.
        hitTester.setFilter(MediaAnnotationManager::isLinkAnnotation);
        this.document = document;
    }

    private static boolean isLinkAnnotation(final Annotation annotation) {
        return annotation instanceof LinkAnnotation;
    }

    private void disposeSubscription() {
        // Passes onAnnotationsUnloaded along with the subscription, and that callback resets
        // annotationsLoaded.
        FrameworkUtilsKt.disposeAndRun(this.subscription, this::onAnnotationsUnloaded);
        subscription = null;
    }

    private void onAnnotationsUnloaded() throws Exception {
        annotationsLoaded = false;
    }

    private void onAnnotationsLoaded() throws Exception {
        annotationsLoaded = true;
        if (attached) {
            applyPendingStates();
        }
    }

    private void removeAllMediaViews() {
        disposeSubscription();

        // Calling put on a key that already exists only replaces the value, which is not a
        // structural change, so iterating keySet while doing it is allowed.
        for (final MediaContent content : mediaViews.keySet()) {
            final MediaView mediaView = mediaViews.get(content);
            //noinspection ConstantConditions
            if (mediaView == null) {
                continue; // Recycled media view!
            }

            mediaView.release();
            mediaView.setMediaContent(null);
            mediaViews.put(content, null);
            documentView.removeView(mediaView);
        }
    }

    /**
     * Requires all three conditions: the states were supplied, the initial sync has not run yet,
     * and loading has finished. For example, with attach called before loading completes, the call
     * from attach returns early and the call from onAnnotationsLoaded does the work.
     */
    private void applyPendingStates() {
        if (!annotationsFetched || !initialSyncPending) {
            return;
        }

        if (!annotationsLoaded) {
            return;
        }

        if (pendingStates != null && !pendingStates.isEmpty()) {
            // Apply the saved states to the media items of the matching annotations.
            for (final MediaStateSnapshot snapshot : pendingStates) {
                // A snapshot matches content by both page index and annotation id. Playback is set
                // first and the saved position is applied afterwards.
                for (final MediaContent content : mediaViews.keySet()) {
                    final Annotation annotation = content.getAnnotation();
                    if (annotation.getPageIndex() != snapshot.getPageIndex()) {
                        continue;
                    }
                    if (annotation.getAnnotationId() != snapshot.getAnnotationId()) {
                        continue;
                    }
                    if (snapshot.isPlaying()) {
                        playMedia(content);
                    } else {
                        pauseMedia(content);
                    }
                    final int position = snapshot.getPosition();
                    MediaView mediaView = getOrCreateMediaView(content);
                    if (mediaView != null) {
                        mediaView.seekTo(position);
                    }
                    // The for-each keeps the iterator it obtained at the start, so the remaining
                    // snapshots are still processed after the field is cleared.
                    pendingStates = null;
                }
            }
        } else {
            // No saved states, so start the media that is set to autoplay.
            for (final MediaContent content : mediaViews.keySet()) {
                if (content.isAutoPlay()) {
                    playMedia(content);
                }
            }
        }

        // Set up the media views of all content that has a state but isn't ready for playback yet.
        for (final MediaContent content : mediaViews.keySet()) {
            if (content.getState() != MediaContent.ContentState.NONE && !content.isPlaybackReady()) {
                refreshMediaView(content);
            }
        }

        initialSyncPending = false;
    }

    @Override
    public void recycle() {
        // Views are released and removed first; clear then drops the registered content keys as
        // well.
        removeAllMediaViews();
        mediaViews.clear();
    }

    /**
     * The throws clause fits the RxJava predicate used in processAnnotations.
     */
    private static boolean isMediaAnnotation(final Annotation annotation)
            throws Exception {
        return MEDIA_ANNOTATION_TYPES.contains(annotation.getAnnotationType());
    }

    private void onAnnotationChanged(final Annotation annotation) throws Exception {
        if (initialSyncPending) {
            // We don't want to process anything for the initial setup phase.
            return;
        }

        // Lookup goes through equals on the source annotation, so an annotation that is already
        // registered is left as it is.
        MediaContent content = findContentForAnnotation(annotation);
        // Annotation is already registered.
        if (content != null) {
            return;
        }

        content = getOrRegisterContent(annotation);
        if (content != null) {
            // Start autoplay content, otherwise only set up the media view if the content has a state.
            if (content.isAutoPlay()) {
                playMedia(content);
            } else if (content.getState() != MediaContent.ContentState.NONE) {
                getOrCreateMediaView(content);
            }
        }
    }

    /**
     * Get state of the page.
     *
     * @return page index of the current page state.
     */
    public int getPresenterState() {
        return documentView.getState().getPageIndex();
    }

    /**
     * Resetting initialSyncPending makes the next attach sync again, and with pendingStates null
     * by then, that sync takes the autoplay path.
     */
    void detach() {
        if (!attached) {
            return;
        }

        removeAllMediaViews();
        attached = false;
        initialSyncPending = true;
    }

    void attach() {
        attached = true;
        applyPendingStates();
    }

    /**
     * Returns null when there is no document or media is disabled in the configuration. Content
     * that is not yet a key is added to the map whenever a view is created for it.
     */
    @SuppressWarnings("ConstantConditions")
    private MediaView getOrCreateMediaView(MediaContent content) {
        MediaView mediaView = null;

        // try to obtain existing media view
        for (final MediaContent c : mediaViews.keySet()) {
            // The match is by identity, not by equals.
            if (c == content) {
                mediaView = mediaViews.get(c);
                if (mediaView != null) {
                    return mediaView;
                }
            }
        }

        if (document != null && configuration.isMediaEnabled()) { // Ensure media is enabled.

            mediaView = new MediaView(documentView.getContext(), document);
            // The view is placed over the annotation's bounding box, given in PDF coordinates.
            final PageLayoutParams.MediaLayoutParams options = new PageLayoutParams.MediaLayoutParams(new PageRect(content.getAnnotation().getBoundingBox()), PageLayoutParams.MediaLayoutParams.CoordinateSpace.PDF);
            mediaView.setLayoutParams(options);
            mediaView.setOnMediaPlaybackChangeListener(playbackListener);
            mediaView.setMediaContent(content);
            mediaViews.put(content, mediaView);

            documentView.addView(mediaView);
        }

        return mediaView;
    }

    /**
     * Releases the media view of the given media content.
     * <p>
     * If the content has no state anymore, its media view is also removed from the page.
     *
     * @param content the media content to release.
     */
    public void releaseMediaView(MediaContent content) {
        // Content that still has a state keeps its view on the page and only has its playback
        // released. If no view existed, one is created just so it can be released.
        if (content.getState() != MediaContent.ContentState.NONE) {
            // The content still has a state, so obtain its media view (creating it if needed) and release it.
            final MediaView mediaView = getOrCreateMediaView(content);
            if (mediaView != null) {
                mediaView.release();
            }
            return;
        }

        // The content has no state, so reset and remove its media view if there still is one.

        for (final MediaContent c : mediaViews.keySet()) {
            // Content that is not in the map leaves nothing to remove, so the loop simply ends.
            if (c == content) {
                final MediaView mediaView = mediaViews.get(content);
                if (mediaView != null) {
                    mediaView.release();
                    mediaView.setMediaContent(null);
                    mediaViews.put(content, null);
                    documentView.removeView(mediaView);
                }
                return;
            }
        }
    }

    /**
     * Start playback of the given media content.
     *
     * @param content the media content to play.
     */
    public void playMedia(MediaContent content) {
        // Creates the view on demand, so playing unregistered content can add a view. The
        // isPlaying check avoids restarting playback that is already running.
        final MediaView mediaView = getOrCreateMediaView(content);
        if (mediaView != null && !mediaView.isPlaying()) {
            mediaView.play();
        }
    }

    /**
     * Pause playback of the given media content.
     *
     * @param content the media content to pause.
     */
    public void pauseMedia(MediaContent content) {
        final MediaView mediaView = getOrCreateMediaView(content);
        if (mediaView != null && mediaView.isPlaying()) {
            mediaView.pause();
        }
    }

    public void loadAnnotations(final PageView.PageRenderState state) {
        fetchAnnotations(document, state);
    }

    void processAnnotations(final List<Annotation> annotations) {
        // Only media-type annotations pass through, and each one is handled by
        // onAnnotationChanged.
        Observable.fromIterable(annotations)
                .filter(MediaAnnotationManager::isMediaAnnotation)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnnotationChanged);
    }

    /**
     * The listener is stored for views created later and also applied to every current view;
     * entries with null views are skipped.
     */
    public void setPlaybackListener(final MediaView.MediaPlaybackChangeListener listener) {
        playbackListener = listener;

        for (final MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                mediaView.setOnMediaPlaybackChangeListener(listener);
            }
        }
    }

    /**
     * Clearing first drops the previous page's content. Each emitted annotation is registered
     * through getOrRegisterContent with no view yet, and views are created later during the sync.
     */
    private void fetchAnnotations(PdfDocument document, final PageView.PageRenderState state) {
        removeAllMediaViews();
        mediaViews.clear();
        // Load all media annotations of the page.
        subscription = document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(MEDIA_ANNOTATION_TYPES, state.getPageIndex(),
                        1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onAnnotationsLoaded)
                .subscribe(this::getOrRegisterContent, MediaAnnotationManager::logRetrievalError);
    }

    private static void logRetrievalError(final Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.MediaAnnotation", throwable,
                "Error while retrieving video annotations.");
    }

    /**
     * Marks the states as supplied even for an empty list. An empty list leaves the field
     * unchanged, which on a fresh manager means null, so the sync starts autoplay content instead.
     */
    public void setPendingStates(final List<MediaStateSnapshot> pendingStates) {
        // Save the pending states.
        annotationsFetched = true;

        if (!pendingStates.isEmpty()) {
            this.pendingStates = pendingStates;
        }
    }

    public void onMediaActionRequested(final RenditionAction action) {
        if (document == null) {
            return;
        }

        // The action resolves its target screen annotation from the document, and the result is
        // handled on the main thread.
        action.execute(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> handleMediaAction(action, annotation));
    }

    private void handleMediaAction(RenditionAction action,
                                   final ScreenAnnotation annotation) throws Exception {
        MediaContent content = getAnnotationContent(annotation);
        if (content == null) {
            return;
        }

        switch (action.getRenditionActionType()) {
            case UNKNOWN:
                // Do nothing.
                break;
            case PLAY:
            case RESUME:
                playMedia(content);
                break;
            case STOP:
                releaseMediaView(content);
                break;
            // PLAY_STOP acts as a toggle: a playing view is released, otherwise playback starts.
            case PLAY_STOP: {
                MediaView mediaView = getOrCreateMediaView(content);
                if (mediaView != null) {
                    if (mediaView.isPlaying()) {
                        releaseMediaView(content);
                    } else {
                        playMedia(content);
                    }
                }
                break;
            }
            case PAUSE:
                pauseMedia(content);
                break;
        }
    }

    public void onMediaSeekRequested(final RichMediaExecuteAction action) {
        if (document == null) {
            return;
        }

        action.execute(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> handleSeekAction(action, annotation));
    }

    private void handleSeekAction(RichMediaExecuteAction action,
                                  final RichMediaAnnotation annotation) throws Exception {
        MediaContent content = getAnnotationContent(annotation);
        if (content == null) {
            return;
        }

        switch (action.getRichMediaExecuteActionType()) {
            case PAUSE:
                pauseMedia(content);
                break;
            case REWIND: {
                // The offset is applied to the current position with no clamping here. For
                // example, 12000 seeks to 7000, and 3000 passes -2000 to seekTo.
                int position = getMediaPosition(content) - 5000;
                MediaView mediaView = getOrCreateMediaView(content);
                if (mediaView != null) {
                    mediaView.seekTo(position);
                }
                break;
            }
            case SEEK: {
                // For example, a current position of 12000 seeks to 17000.
                int position = getMediaPosition(content) + 5000;
                MediaView mediaView = getOrCreateMediaView(content);
                if (mediaView != null) {
                    mediaView.seekTo(position);
                }
                break;
            }
            // Any other action type starts playback.
            default:
                playMedia(content);
        }
    }

    private MediaContent findContentForAnnotation(final Annotation annotation) {
        for (final Map.Entry<MediaContent, MediaView> pair : mediaViews.entrySet()) {
            if (pair.getKey().getSourceAnnotation().equals(annotation)) {
                return pair.getKey();
            }
        }
        return null;
    }

    private MediaContent getOrRegisterContent(final Annotation annotation) {
        MediaContent content = findContentForAnnotation(annotation);
        if (content != null) {
            return content;
        }
        content = MediaContent.create(annotation);
        if (content != null) {
            mediaViews.put(content, null);
        }
        return content;
    }

    /**
     * Matches on annotation identity. When nothing matches, it returns newly created content
     * without registering it, so a later getOrCreateMediaView call is what adds it to the map.
     */
    private MediaContent getAnnotationContent(final Annotation annotation) {
        for (final MediaContent content : mediaViews.keySet()) {
            if (content == null || content.getAnnotation() != annotation) {
                continue;
            }
            return content;
        }
        return MediaContent.create(annotation);
    }

    private void refreshMediaView(MediaContent content) {
        if (content.getState() != MediaContent.ContentState.NONE) {
            getOrCreateMediaView(content);
        }
    }

    /**
     * Asking for the position creates a view if none exists, and the result is 0 when no view can
     * be made.
     */
    public int getMediaPosition(MediaContent content) {
        final MediaView mediaView = getOrCreateMediaView(content);
        return mediaView != null ? mediaView.getPosition() : 0;
    }

    GestureHandler getGestureHandler() {
        return gestureHandler;
    }

    boolean isTouchOnMedia(MotionEvent motionEvent) {
        boolean touchHandled = false;

        // Dispatch the touch event to the first media view under it that handles it.
        for (MediaView mediaView : mediaViews.values()) {
            if (mediaView == null) {
                continue; // Recycled media view!
            }

            if (!touchHandled && ViewUtils.isEventInsideView(mediaView, motionEvent)) {
                if (ViewUtils.dispatchTouchEventToChild(mediaView, motionEvent)) {
                    touchHandled = true;
                }
            }
        }

        return touchHandled;
    }

    private class MediaGestureListener extends GestureListener {

        /**
         * Filled with the PDF-to-page transformation in onDown and reused, as filled, by onTap.
         */
        private final Matrix matrix = new Matrix();
        private boolean hitOnDown;

        @Override
        public boolean onTap(MotionEvent motionEvent) {
            // Widgets that carry an action have it executed and the tap is consumed. Any other hit
            // starts playback but still returns false.
            final Annotation target = hitTester.findFirst(motionEvent, matrix, true);

            if (target instanceof WidgetAnnotation) {
                final Action action = ((WidgetAnnotation) target).getAction();
                if (action != null) {
                    actionExecutor.executeAction(action);
                    return true;
                }
            } else if (target != null) {
                final MediaContent content = getAnnotationContent(target);
                if (content != null) {
                    playMedia(content);
                }
            }
            return false;
        }

        @Override
        public boolean shouldConsumeTouch(MotionEvent motionEvent) {
            return hitOnDown; // Only handle tap if it actually occurs on a media item!
        }

        @Override
        public void onDown(MotionEvent motionEvent) {
            // Hit test for media annotation on down...
            final Annotation target = hitTester.findFirst(motionEvent,
                    documentView.getPdfToPageTransformation(matrix), true);
            // Remembers whether the down event hit an annotation, which decides whether the rest
            // of the gesture is consumed.
            hitOnDown = target != null;
        }
    }
}
