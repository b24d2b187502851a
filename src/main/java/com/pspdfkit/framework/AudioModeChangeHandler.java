package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.audio.AudioModeManager;

/**
 * Audio mode manager that lets listeners be registered for changes of the audio playback and recording mode.
 */
public interface AudioModeChangeHandler extends AudioModeManager {

    /**
     * Adds a listener that will be triggered when audio recording state changes.
     *
     * @param listener AudioRecordingModeListener to be added
     */
    @Override
    void addAudioRecordingModeChangeListener(@NonNull AudioRecordingModeListener listener);

    /**
     * Removes audio playback mode listener to no longer receive notification when audio
     * playback state changes.
     *
     * @param listener AudioPlaybackModeListener to try to remove
     */
    @Override
    void removeAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeListener listener);

    /**
     * Adds audio playback mode listener that will be triggered when audio playback state changes.
     *
     * @param listener AudioPlaybackModeListener to be added
     */
    @Override
    void addAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeListener listener);

    /**
     * Removes audio recording mode listener to no longer receive notification when audio
     * recording state changes.
     *
     * @param listener AudioRecordingModeListener to try to remove
     */
    @Override
    void removeAudioRecordingModeChangeListener(@NonNull AudioRecordingModeListener listener);

}
