package com.pspdfkit.annotations.actions;

/**
 * The flags that are available during multimedia playback.
 */
public enum ActionFlags {
    /**
     * The auto play flag sets if playback should start immediately.
     */
    AUTO_PLAY,

    /**
     * Playback controls enabled.
     */
    CONTROLS_ENABLED,

    /**
     * No specific flags are enabled.
     */
    NO_FLAGS
}
