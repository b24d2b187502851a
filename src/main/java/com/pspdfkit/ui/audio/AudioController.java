/*
 * Declares, for a single sound annotation, checks for whether it can be played or recorded, and
 * calls that enter the playback or recording mode.
 */
package com.pspdfkit.ui.audio;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;

/**
 * Starts the audio modes for sound annotations: playing back their sound, or recording it.
 */
public interface AudioController {

    boolean canPlay(@NonNull SoundAnnotation annotation);

    boolean canRecord(@NonNull SoundAnnotation annotation);

    void enterAudioPlaybackMode(@NonNull SoundAnnotation annotation);

    void enterAudioRecordingMode(@NonNull SoundAnnotation annotation);
}
