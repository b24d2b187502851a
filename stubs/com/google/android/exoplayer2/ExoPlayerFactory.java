// Stand-in for ExoPlayer's ExoPlayerFactory (ExoPlayer is not served by Maven Central).
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        // Unlike ExoPlayer, the context goes unused.
        return new SimpleExoPlayer();
    }
}
