/*
 * Gives every registered listener the raw down, up and cancel events, each listener once. On a
 * down it also asks each listener whether it wants the gesture. An Android GestureDetector then
 * finds taps and long presses and offers each to that type's listeners in order until one handles
 * it. The raw calls come before the detector, so listeners see onDown before any tap or long press
 * of that gesture. onTouchEvent reports the event as taken if a listener wanted the gesture or the
 * detector consumed it.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the touch events of a view into gestures for the listeners registered per gesture type:
 * every listener gets the down, up and cancel; a tap (or long press) goes to the listeners of that
 * type one after another until one handles it.
 */
public class InputHandler {

    /**
     * Listeners kept per type; a listener added under both types is in both lists, and adding the
     * same one twice to a type keeps both entries.
     */
    private final Map<GestureType, List<GestureHandler>> listeners = new EnumMap<>(GestureType.class);
    private final GestureDetector gestureDetector;
    /** Whether a listener wants the gesture that started with the last down. */
    private boolean handlingGesture;

    public InputHandler(@NonNull Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on every down makes the detector report the down as consumed.
                // onTouchEvent then returns true, so the view keeps sending this gesture's later
                // events.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return dispatchTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long-press listeners are tried in order until one handles it; the detector gives
                // no result back, so nothing is reported.
                for (GestureHandler listener : getListeners(GestureType.LongPress)) {
                    if (listener.onLongPress(e)) {
                        return;
                    }
                }
            }
        });
    }

    public void addListener(@NonNull GestureType type, @NonNull GestureHandler listener) {
        List<GestureHandler> typeListeners = listeners.get(type);
        // The list for a type is created on first use, so types with no listeners have no entry.
        if (typeListeners == null) {
            typeListeners = new ArrayList<>();
            listeners.put(type, typeListeners);
        }
        typeListeners.add(listener);
    }

    /** Returns whether the event is part of a gesture that a listener handles. */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each down; the value set here stays in force until the next down,
                // including through this gesture's up.
                handlingGesture = false;
                for (GestureHandler listener : allListeners()) {
                    listener.onDown(event);
                    // Every listener is asked, with no short-circuit, so all of them get onDown
                    // even after one wants the gesture.
                    handlingGesture |= listener.shouldHandle(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                for (GestureHandler listener : allListeners()) {
                    listener.onUp(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (GestureHandler listener : allListeners()) {
                    listener.onCancel(event);
                }
                break;
            default:
                break;
        }
        // The detector sees the event after the raw callbacks, so a listener's onDown always runs
        // before onSingleTapUp or onLongPress for the same gesture.
        final boolean consumed = gestureDetector.onTouchEvent(event);
        // A listener's claim on the gesture keeps moves and the up taken even when the detector
        // does not consume them.
        return handlingGesture || consumed;
    }

    private boolean dispatchTap(MotionEvent event) {
        for (GestureHandler listener : getListeners(GestureType.Tap)) {
            if (listener.onTap(event)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private List<GestureHandler> getListeners(@NonNull GestureType type) {
        List<GestureHandler> typeListeners = listeners.get(type);
        // A type with no entry gives an empty list, so dispatch loops run zero times instead of
        // failing.
        return typeListeners != null ? typeListeners : new ArrayList<>();
    }

    @NonNull
    private List<GestureHandler> allListeners() {
        List<GestureHandler> all = new ArrayList<>();
        for (List<GestureHandler> typeListeners : listeners.values()) {
            for (GestureHandler listener : typeListeners) {
                // A listener under both Tap and LongPress is added once, so it gets one onDown per
                // event. The order follows the EnumMap: Tap listeners first, then LongPress.
                if (!all.contains(listener)) {
                    all.add(listener);
                }
            }
        }
        return all;
    }
}
