/*
 * Declares separate listener types for the playback and recording modes. Each type is told of
 * entering, changing and leaving its mode and receives that mode's controller. Listeners are
 * registered through add and remove pairs, one pair for each mode.
 */
package com.pspdfkit.ui.audio;

import androidx.annotation.NonNull;

/**
 * Registry of the listeners that follow the audio modes: playing back and recording the sound of
 * a sound annotation.
 */
public interface AudioModeManager {

    /** Told when the audio playback mode is entered, changed or left. */
    interface AudioPlaybackModeListener {
        void onEnterAudioPlaybackMode(@NonNull AudioPlayerController controller);

        void onChangeAudioPlaybackMode(@NonNull AudioPlayerController controller);

        void onExitAudioPlaybackMode(@NonNull AudioPlayerController controller);
    }

    /** Told when the audio recording mode is entered, changed or left. */
    interface AudioRecordingModeListener {
        void onEnterAudioRecordingMode(@NonNull AudioRecordingController controller);

        void onChangeAudioRecordingMode(@NonNull AudioRecordingController controller);

        void onExitAudioRecordingMode(@NonNull AudioRecordingController controller);
    }

    /**
     * Each add method has a matching remove that takes the same listener instance.
     */
    void addAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeListener listener);

    void removeAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeListener listener);

    void addAudioRecordingModeChangeListener(@NonNull AudioRecordingModeListener listener);

    void removeAudioRecordingModeChangeListener(@NonNull AudioRecordingModeListener listener);
}
