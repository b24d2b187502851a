/*
 * Declares an activity on the YouTube base activity that listens for player initialization.
 */
package com.pspdfkit.ui;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;

public class YouTubePlayerHostActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {}
