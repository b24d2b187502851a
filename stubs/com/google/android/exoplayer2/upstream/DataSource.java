// Stand-in for ExoPlayer's DataSource (ExoPlayer is not served by Maven Central).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
