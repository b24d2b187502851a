// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served by Maven Central). It keeps the
// player's state (media, surface, position, volume, play flag) but decodes nothing.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private boolean playWhenReady;
    private long positionMs;
    private float volume = 1f;
    private SurfaceView surfaceView;
    private MediaSource mediaSource;
    private boolean released;

    SimpleExoPlayer() {
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public long getCurrentPosition() {
        // The position never advances, since nothing plays; it moves only by seekTo or prepare,
        // unlike ExoPlayer's.
        return positionMs;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    public void clearVideoSurface() {
        surfaceView = null;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        this.positionMs = 0;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void release() {
        released = true;
        mediaSource = null;
        surfaceView = null;
    }
}
