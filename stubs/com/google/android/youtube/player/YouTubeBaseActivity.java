// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which is not published on Maven.
// A plain Activity: the hosting activity of this tree declares no player calls.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
