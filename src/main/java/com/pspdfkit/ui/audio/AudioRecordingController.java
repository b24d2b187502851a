/*
 * Declares a nested Listener that is called with the recording controller whenever that controller
 * changes.
 */
package com.pspdfkit.ui.audio;

import androidx.annotation.NonNull;

/**
 * Controller of the audio recording mode, handed to the {@link AudioModeManager.AudioRecordingModeListener}s.
 */
public interface AudioRecordingController {

    /** Hears when the recording controller (its recording state) changed. */
    interface Listener {
        void onHolderChanged(@NonNull AudioRecordingController controller);
    }
}
