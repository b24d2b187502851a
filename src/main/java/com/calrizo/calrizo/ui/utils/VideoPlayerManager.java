/*
 * Keeps one shared ExoPlayer that can move between PlayerViews, so playback carries over when the
 * hosting view changes. play creates and prepares the player on first use and attaches it to a
 * view, and attachToView moves an existing player to another view. pause and resume save and
 * restore whether playback should run, and release frees the player so the next play builds a new
 * one.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import co.infinum.stgallen.R;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerManager {

    private static VideoPlayerManager instance;

    private VideoPlayerManager() { }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards, until
     * createInstance replaces it.
     */
    public static VideoPlayerManager getInstance() {
        if(instance == null) {
            instance = new VideoPlayerManager();
        }

        return instance;
    }

    /**
     * Replaces the shared instance with a fresh one that holds no player and default state.
     */
    public static VideoPlayerManager createInstance() {
        instance = new VideoPlayerManager();
        return instance;
    }

    private SimpleExoPlayer player;

    /**
     * Whether playback should run, saved by pause and reapplied by resume and attachToView; it
     * stays false until pause records a value.
     */
    private boolean playWhenReady;

    /**
     * Volume before muting, which toggleMute restores on unmute.
     */
    private float savedVolume;

    private boolean muted = false;

    public int getVolumeIcon() {
        return muted ? R.drawable.baseline_volume_off_white_24 : R.drawable.baseline_volume_up_white_24;
    }

    public void pause() {
        if(player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if(player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public void attachToView(final PlayerView playerView) {
        if(player != null && playerView != null) {
            player.clearVideoSurface();

            // The cast requires the PlayerView's video surface to be a SurfaceView, or it throws.
            player.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());
            player.seekTo(player.getCurrentPosition() + 1);

            player.setPlayWhenReady(playWhenReady);

            playerView.setPlayer(player);
        }
    }

    public void play(Context context, final PlayerView playerView, Uri url) {
        if(context != null && playerView != null) {
            // The url is used only when no player exists. Later calls keep the media already
            // prepared and just reattach it, and muted is reset only when a new player is made.
            if(player == null) {
                player = ExoPlayerFactory.newSimpleInstance(context);

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(url);

                player.prepare(mediaSource);
                muted = false;
            }

            player.clearVideoSurface();
            player.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());
            player.seekTo(player.getCurrentPosition() + 1);

            playerView.setPlayer(player);
        }
    }

    public void release() {
        if(player != null) {
            player.release();
        }

        // Nulled in every case, so a later play always builds a fresh player.
        player = null;
    }

    // Returns false when the player has just been muted, true otherwise.
    public boolean toggleMute() {
        if(player != null) {

            if(player != null) {
                // A non-zero volume is saved and then set to 0; at volume 0, the saved volume is
                // restored. With no player, the method returns true and changes nothing.
                final float volume = player.getVolume();
                if (volume != 0) {
                    savedVolume = volume;
                    player.setVolume(0.f);
                    muted = true;
                    return false;
                } else {
                    player.setVolume(savedVolume);
                    muted = false;
                    savedVolume = volume;
                }
            }

        }
        return true;
    }

}
