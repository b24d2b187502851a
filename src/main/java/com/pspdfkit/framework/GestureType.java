/*
 * The gesture kinds for which InputHandler keeps a separate list of listeners.
 */
package com.pspdfkit.framework;

/**
 * The gestures an {@link InputHandler} tells its listeners about.
 */
public enum GestureType {
    Tap,
    LongPress
}
