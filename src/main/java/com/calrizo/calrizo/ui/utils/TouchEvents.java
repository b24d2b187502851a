package com.calrizo.calrizo.ui.utils;

import android.os.SystemClock;
import android.view.MotionEvent;

public class TouchEvents {

    /**
     * A finger lifted at the view's origin just now, which views take as the end of a tap.
     */
    public static MotionEvent createTouchEvent() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0);
    }
}
