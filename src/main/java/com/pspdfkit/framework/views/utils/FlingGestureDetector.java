/*
 * Wraps the platform GestureDetector and adds an onUp callback for the end of a gesture. Every
 * touch event goes to the platform detector first. After that, an up or cancel event is also
 * passed to the listener's onUp.
 */
package com.pspdfkit.framework.views.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * A gesture detector that also tells its listener when the finger is lifted (or the gesture is
 * cancelled), which the platform detector does not report.
 */
public class FlingGestureDetector {

    /** The platform's gesture callbacks plus {@link #onUp(MotionEvent)}. */
    public abstract static class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /** Called when the finger is lifted or the gesture is cancelled. */
        public void onUp(@NonNull MotionEvent e) {
        }
    }

    @NonNull private final GestureDetector detector;
    @NonNull private final GestureListener listener;

    public FlingGestureDetector(@NonNull Context context, @NonNull GestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, listener);
    }

    /**
     * The platform detector sees the event first, so tap-up and fling callbacks fire before onUp.
     * The returned value is the platform detector's alone, and onUp runs whether or not it handled
     * the event.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        final boolean handled = detector.onTouchEvent(event);
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onUp(event);
        }
        return handled;
    }
}
