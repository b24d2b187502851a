package com.pspdfkit.ui.audio;

/**
 * Controller of the audio playback mode, handed to the {@link AudioModeManager.AudioPlaybackModeListener}s.
 */
public interface AudioPlayerController {
}
