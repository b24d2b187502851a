package com.pspdfkit.ui.audio;

/**
 * Controller of the audio recording mode, handed to the {@link AudioModeManager.AudioRecordingModeListener}s.
 */
public interface AudioRecorderController {
}
