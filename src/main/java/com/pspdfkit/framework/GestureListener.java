/*
 * Gives GestureHandler a base whose answers are all "no" and whose raw callbacks do nothing, so a
 * subclass overrides only what it uses. GestureMux combines a fixed, ordered list of handlers into
 * one. Raw events reach every handler. A tap or long press is offered in order until one handler
 * takes it. The down questions ask every handler and join the answers with OR. The other yes/no
 * questions stop at the first handler that says yes. With an empty list every method does nothing
 * or returns false.
 */
package com.pspdfkit.framework;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link GestureHandler} that ignores every gesture; subclasses override what they handle.
 */
public abstract class GestureListener implements GestureHandler {

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onUp(MotionEvent event) {
    }

    @Override
    public void onCancel(MotionEvent event) {
    }

    @Override
    public boolean onTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTapDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPressDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean shouldHandle(MotionEvent event) {
        return false;
    }

    @Override
    public boolean shouldConsumeTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isSelecting(MotionEvent event) {
        return false;
    }

    /**
     * Hands each gesture to several handlers in their order: the raw events go to all of them, a
     * tap or long press goes to one after another until one handles it, and a question is
     * answered yes when any of them says yes.
     */
    public static final class GestureMux implements GestureHandler {

        @NonNull private final List<GestureHandler> handlers;

        public GestureMux(@NonNull List<GestureHandler> handlers) {
            // Copies the list, so adding to or removing from the caller's list later does not
            // change which handlers the mux calls.
            this.handlers = new ArrayList<>(handlers);
        }

        @Override
        public void onDown(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                handler.onDown(event);
            }
        }

        @Override
        public void onUp(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                handler.onUp(event);
            }
        }

        @Override
        public void onCancel(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                handler.onCancel(event);
            }
        }

        @Override
        public boolean onTap(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                // Stops at the first handler that handles the tap, so handlers later in the list
                // never see it. With A answering false and B true, the result is true and C is not
                // called.
                if (handler.onTap(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onTapDown(MotionEvent event) {
            boolean accepted = false;
            for (GestureHandler handler : handlers) {
                // Uses the non-short-circuit |=, so every handler sees the down even after one has
                // accepted it. With A true and B false, both are called and the result is true. A
                // short-circuit loop here would keep later handlers from preparing for a tap they
                // might still take.
                accepted |= handler.onTapDown(event);
            }
            return accepted;
        }

        @Override
        public boolean onLongPress(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                if (handler.onLongPress(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onLongPressDown(MotionEvent event) {
            boolean accepted = false;
            for (GestureHandler handler : handlers) {
                // Same rule as onTapDown: every handler is asked, and the answer is true if any
                // handler accepted.
                accepted |= handler.onLongPressDown(event);
            }
            return accepted;
        }

        @Override
        public boolean shouldHandle(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                // Short-circuits, so once one handler says yes, later handlers are not asked about
                // this event.
                if (handler.shouldHandle(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean shouldConsumeTouch(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                if (handler.shouldConsumeTouch(event)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isSelecting(MotionEvent event) {
            for (GestureHandler handler : handlers) {
                if (handler.isSelecting(event)) {
                    return true;
                }
            }
            return false;
        }
    }
}
