// Stand-in for the YouTube Android Player API's YouTubePlayer, which is not published on Maven.
// Only the listener type that this tree names; it declares no callbacks because no caller uses one.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface OnInitializedListener {
    }
}
