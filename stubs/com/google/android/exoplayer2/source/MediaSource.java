// Stand-in for ExoPlayer's MediaSource (ExoPlayer is not served by Maven Central).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
