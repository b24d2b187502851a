// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served by Maven Central). Only what the app calls.
package com.google.android.exoplayer2;

public interface Player {
    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    long getCurrentPosition();

    void seekTo(long positionMs);

    void release();
}
