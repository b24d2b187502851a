/*
 * Forwards MediaPlayer end-of-playback to its controller: the controller's completion handling
 * runs first, then the state is set to STOPPED, so that handling still sees the earlier state.
 */
package com.pspdfkit.framework;

import android.media.MediaPlayer;

final class MediaPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlaybackController owner;

    MediaPlaybackCompletionListener(MediaPlaybackController controller) {
        this.owner = controller;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaPlaybackController.handleCompletion(this.owner);
        MediaPlaybackController.setPlaybackState(this.owner, MediaPlaybackController.PlaybackState.STOPPED);
    }
}
