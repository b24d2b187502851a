/*
 * A single callback that receives the audio player controller whenever its state changes.
 */
package com.pspdfkit.ui.audio.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.audio.AudioPlayerController;

/**
 * Hears when the state of the audio playback (the player controller) changed.
 */
public interface AudioModeListener {
    void onStateChanged(@NonNull AudioPlayerController controller);
}
