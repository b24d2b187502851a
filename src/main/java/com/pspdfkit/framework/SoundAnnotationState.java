/*
 * Plain enum constants, with no fields or methods of their own.
 */
package com.pspdfkit.framework;

/**
 * Where a sound annotation's audio stands: not loaded, playing, paused or being recorded. An annotation keeps
 * its state through {@link AnnotationInternal}.
 */
public enum SoundAnnotationState {
    IDLE,
    PLAYING,
    PAUSED,
    RECORDING
}
