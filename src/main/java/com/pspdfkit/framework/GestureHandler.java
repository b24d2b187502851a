/*
 * Hands each touch on a page to a handler in stages. Raw down, up and cancel come first, then a
 * tap or long press together with its first down. The handler is also asked whether it wants the
 * gesture, whether the touch stops at the page, and whether it is selecting. InputHandler calls
 * onDown and then shouldHandle for the same down event.
 */
package com.pspdfkit.framework;

import android.view.MotionEvent;

/**
 * Receives the touch gestures made on a page: the raw down, up and cancel, the tap and long press
 * (with their first down), and says whether it wants a touch for itself.
 */
public interface GestureHandler {

    /**
     * InputHandler calls this for every down, whether or not the handler goes on to want the
     * gesture.
     */
    void onDown(MotionEvent event);

    void onUp(MotionEvent event);

    /**
     * Comes instead of onUp when the gesture is aborted, so any state kept since onDown has to be
     * dropped here as well.
     */
    void onCancel(MotionEvent event);

    /** Returns true when the tap was handled. */
    boolean onTap(MotionEvent event);

    /** Returns true when this handler takes part in a tap that starts with this down. */
    boolean onTapDown(MotionEvent event);

    /** Returns true when the long press was handled. */
    boolean onLongPress(MotionEvent event);

    /** Returns true when this handler takes part in a long press that starts with this down. */
    boolean onLongPressDown(MotionEvent event);

    /** Whether this handler wants the gesture that starts with the given event. */
    boolean shouldHandle(MotionEvent event);

    /** Whether the touch is consumed here, so that nothing behind the page gets it. */
    boolean shouldConsumeTouch(MotionEvent event);

    /** Whether this handler is in the middle of a selection (something is pressed). */
    boolean isSelecting(MotionEvent event);
}
