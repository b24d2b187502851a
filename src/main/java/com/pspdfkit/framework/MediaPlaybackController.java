/*
 * Wraps one MediaPlayer and records a playback state for it, starting as STOPPED. The constructor
 * registers on the player a completion listener built with this controller, and the two static
 * helpers act on the controller they are given: one rewinds its player to position 0, the other
 * stores a new state.
 */
package com.pspdfkit.framework;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

/**
 * Plays a media annotation's content through a {@link MediaPlayer} and keeps track of the playback
 * state; when the content has played to its end the player goes back to the start, stopped.
 */
final class MediaPlaybackController {

    enum PlaybackState {
        PLAYING,
        PAUSED,
        STOPPED,
        RELEASED
    }

    @NonNull private final MediaPlayer mediaPlayer;

    @NonNull private PlaybackState playbackState = PlaybackState.STOPPED;

    MediaPlaybackController(@NonNull MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnCompletionListener(new MediaPlaybackCompletionListener(this));
    }

    /** Rewinds the finished content, so the next play starts from its beginning. */
    static void handleCompletion(@NonNull MediaPlaybackController controller) {
        controller.mediaPlayer.seekTo(0);
    }

    static void setPlaybackState(@NonNull MediaPlaybackController controller, @NonNull PlaybackState state) {
        controller.playbackState = state;
    }
}
