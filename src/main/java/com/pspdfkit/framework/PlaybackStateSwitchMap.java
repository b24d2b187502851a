/*
 * Holds a lookup table from each MediaPlaybackController.PlaybackState ordinal to a case number
 * from 1 to 4. It is filled once in the static block, so code can switch on small ints instead of
 * enum constants.
 */
package com.pspdfkit.framework;

public final class PlaybackStateSwitchMap {
    /**
     * Sized by values().length, so any state not assigned below keeps the value 0.
     */
    public static final int[] $SwitchMap$com$pspdfkit$framework$MediaPlaybackController$PlaybackState =
            new int[MediaPlaybackController.PlaybackState.values().length];

    static {
        $SwitchMap$com$pspdfkit$framework$MediaPlaybackController$PlaybackState[MediaPlaybackController.PlaybackState.PLAYING.ordinal()] = 1;
        $SwitchMap$com$pspdfkit$framework$MediaPlaybackController$PlaybackState[MediaPlaybackController.PlaybackState.PAUSED.ordinal()] = 2;
        $SwitchMap$com$pspdfkit$framework$MediaPlaybackController$PlaybackState[MediaPlaybackController.PlaybackState.STOPPED.ordinal()] = 3;
        $SwitchMap$com$pspdfkit$framework$MediaPlaybackController$PlaybackState[MediaPlaybackController.PlaybackState.RELEASED.ordinal()] = 4;
    }
}
