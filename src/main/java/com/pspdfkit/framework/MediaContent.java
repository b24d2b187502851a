/*
 * Pairs an annotation with the media URI parsed from it and tracks that media's playback.
 * Instances come only from create, which accepts a link annotation whose URI action holds a media
 * URI and returns null for anything else. MediaView updates the state and the ready flag through
 * the package-private setters, so code outside the package can only read them.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.media.MediaUri;

/**
 * The media of one annotation of a page (a link whose URI is a media URI) and its playback state.
 * The state is NONE until the media was played; a media view keeps it up to date.
 */
public final class MediaContent {

    public enum ContentState {
        /** Never played, or stopped and released. */
        NONE,
        PLAYING,
        PAUSED
    }

    @NonNull private final Annotation annotation;
    @NonNull private final MediaUri mediaUri;
    @NonNull private ContentState state = ContentState.NONE;
    /**
     * False until a player has prepared the media; MediaView clears it again on release.
     */
    private boolean playbackReady = false;

    private MediaContent(@NonNull Annotation annotation, @NonNull MediaUri mediaUri) {
        this.annotation = annotation;
        this.mediaUri = mediaUri;
    }

    /**
     * The media content of the annotation, or null when it has none: only links with a media URI
     * carry media that can be played here.
     */
    @Nullable
    public static MediaContent create(@NonNull Annotation annotation) {
        // Each check drops out with null: a non-link annotation, a link whose action is not a URI
        // action, a URI action without a URI, and a URI that MediaUri does not parse as media.
        if (!(annotation instanceof LinkAnnotation)) {
            return null;
        }
        final LinkAnnotation link = (LinkAnnotation) annotation;
        if (!(link.getAction() instanceof UriAction)) {
            return null;
        }
        final String uri = ((UriAction) link.getAction()).getUri();
        if (uri == null) {
            return null;
        }
        final MediaUri mediaUri = MediaUri.parse(uri);
        return mediaUri.isMedia() ? new MediaContent(annotation, mediaUri) : null;
    }

    @NonNull
    public Annotation getAnnotation() {
        return annotation;
    }

    /** The annotation the media was read from. */
    @NonNull
    public Annotation getSourceAnnotation() {
        return annotation;
    }

    /** Location of the media, files resolved against the directory of the given document file. */
    @Nullable
    public Uri getMediaUri(@Nullable String documentPath) {
        // Resolution is left to MediaUri; a null document path is passed on as it is.
        return mediaUri.getMediaUri(documentPath);
    }

    public boolean isAutoPlay() {
        return mediaUri.isAutoPlay();
    }

    @NonNull
    public ContentState getState() {
        return state;
    }

    /**
     * Package-private, so only classes of this package, such as MediaView, move the state.
     */
    void setState(@NonNull ContentState state) {
        this.state = state;
    }

    /** Whether a player has the media loaded and can start at once. */
    public boolean isPlaybackReady() {
        return playbackReady;
    }

    void setPlaybackReady(boolean playbackReady) {
        this.playbackReady = playbackReady;
    }
}
