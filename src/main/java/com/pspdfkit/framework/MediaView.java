/*
 * Hosts a VideoView filling the view and drives it for the MediaContent it is given. Requests made
 * before the media is prepared are held: play sets playWhenReady and seekTo stores pendingSeek,
 * and the prepared callback marks the content ready, applies the seek and then starts playback.
 * Play, pause, completion and release each write the content's state and tell the listener, so the
 * content follows what the player does.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

/**
 * Plays the media of one {@link MediaContent} on the page, over the annotation's rectangle, and
 * keeps the content's playback state up to date.
 */
@SuppressLint("ViewConstructor")
public class MediaView extends FrameLayout {

    /** Hears when playback of a media view starts or stops. */
    public interface MediaPlaybackChangeListener {
        void onPlaybackChanged(@NonNull MediaView mediaView, boolean playing);
    }

    @NonNull private final PdfDocument document;
    @NonNull private final VideoView videoView;
    @Nullable private MediaContent content;
    @Nullable private MediaPlaybackChangeListener listener;
    /**
     * Set when play is called before the media is prepared; the prepared callback then calls play,
     * which clears it.
     */
    private boolean playWhenReady = false;
    /**
     * Position in milliseconds to seek to once prepared; -1 means none is pending.
     */
    private int pendingSeek = -1;

    public MediaView(@NonNull Context context, @NonNull PdfDocument document) {
        super(context);
        this.document = document;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(player -> {
            if (content != null) {
                content.setPlaybackReady(true);
            }
            // The seek comes before starting, so playback resumes at the stored position rather
            // than at 0.
            if (pendingSeek >= 0) {
                videoView.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (playWhenReady) {
                play();
            }
        });
        videoView.setOnCompletionListener(player -> {
            // Playing to the end leaves the content PAUSED, reported to the listener as stopped
            // but not released.
            if (content != null) {
                content.setState(MediaContent.ContentState.PAUSED);
            }
            notifyListener(false);
        });
    }

    public void setOnMediaPlaybackChangeListener(@Nullable MediaPlaybackChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the media of the given content; null leaves the view empty. */
    public void setMediaContent(@Nullable MediaContent content) {
        this.content = content;
        // A play request made for the previous content must not start the new one.
        playWhenReady = false;
        if (content == null) {
            videoView.stopPlayback();
            return;
        }
        // Only an InternalPdfDocument exposes its file path; for any other document the path is
        // null and the MediaUri resolves without it.
        final String documentPath = document instanceof InternalPdfDocument
                ? ((InternalPdfDocument) document).getNativeDocument().getFilePath()
                : null;
        final Uri uri = content.getMediaUri(documentPath);
        // With no URI the video view is given no new source.
        if (uri != null) {
            videoView.setVideoURI(uri);
        }
    }

    public void play() {
        if (content == null) {
            return;
        }
        if (!content.isPlaybackReady()) {
            // Starts once the player has prepared the media.
            playWhenReady = true;
            return;
        }
        playWhenReady = false;
        videoView.start();
        content.setState(MediaContent.ContentState.PLAYING);
        notifyListener(true);
    }

    public void pause() {
        playWhenReady = false;
        videoView.pause();
        if (content != null) {
            content.setState(MediaContent.ContentState.PAUSED);
        }
        notifyListener(false);
    }

    public boolean isPlaying() {
        // A pending play counts as playing, so callers see a requested play as playing before the
        // media is prepared.
        return videoView.isPlaying() || playWhenReady;
    }

    /** Position in milliseconds. */
    public int getPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(int position) {
        // Negative positions become 0, e.g. seekTo(-200) seeks to 0; before preparation the target
        // is stored, and a second call replaces the first.
        final int target = Math.max(position, 0);
        if (content != null && content.isPlaybackReady()) {
            videoView.seekTo(target);
        } else {
            pendingSeek = target;
        }
    }

    /** Stops playback and frees the player; the content has no state afterwards. */
    public void release() {
        // Read before playWhenReady is cleared, which would otherwise hide a pending play.
        final boolean wasPlaying = isPlaying();
        playWhenReady = false;
        videoView.stopPlayback();
        if (content != null) {
            content.setState(MediaContent.ContentState.NONE);
            // Cleared so a later play waits for the media to be prepared again.
            content.setPlaybackReady(false);
        }
        // The listener hears of the stop only when something was playing or about to.
        if (wasPlaying) {
            notifyListener(false);
        }
    }

    private void notifyListener(boolean playing) {
        if (listener != null) {
            listener.onPlaybackChanged(this, playing);
        }
    }
}
