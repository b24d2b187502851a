/*
 * Passes audio playback and recording mode events on to registered listeners. Listeners live in
 * two separate lists and are added and removed through the AudioModeChangeHandler methods. Each
 * notify method hands a task to CommonUtils.runOnMainThread, and that task walks the matching
 * list, calling the same callback on every listener with the given controller. The iterator is
 * created inside the task, so listeners see the list as it is when the task runs.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.ui.audio.AudioModeManager.AudioPlaybackModeListener;
import com.pspdfkit.ui.audio.AudioModeManager.AudioRecordingModeListener;
import com.pspdfkit.ui.audio.AudioPlayerController;
import com.pspdfkit.ui.audio.AudioRecordingController;

import java.util.Iterator;

import kotlin.Unit;

public final class AudioModeNotifier implements AudioModeChangeHandler {

    /**
     * Receives only the enter, change and exit playback callbacks; recording events use the other
     * list.
     */
    private final ObservableList<AudioPlaybackModeListener> playbackModeListeners = new ObservableList<>();

    private final ObservableList<AudioRecordingModeListener> recordingModeListeners = new ObservableList<>();

    @Override
    public void addAudioPlaybackModeChangeListener(AudioPlaybackModeListener audioPlaybackModeListener) {
        playbackModeListeners.add(audioPlaybackModeListener);
    }

    @Override
    public void addAudioRecordingModeChangeListener(AudioRecordingModeListener audioRecordingModeListener) {
        recordingModeListeners.add(audioRecordingModeListener);
    }

    @Override
    public void removeAudioPlaybackModeChangeListener(AudioPlaybackModeListener audioPlaybackModeListener) {
        playbackModeListeners.remove(audioPlaybackModeListener);
    }

    @Override
    public void removeAudioRecordingModeChangeListener(AudioRecordingModeListener audioRecordingModeListener) {
        recordingModeListeners.remove(audioRecordingModeListener);
    }

    /**
     * All six notify methods share this shape; each returns Unit.INSTANCE because runOnMainThread
     * takes a Kotlin function that returns Unit.
     */
    public void changeAudioPlaybackMode(final AudioPlayerController audioPlayerController) {
        CommonUtils.runOnMainThread(() -> {
            // The raw Iterator requires a cast on each element; the list holds only playback
            // listeners, so the cast holds.
            Iterator it = playbackModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioPlaybackModeListener) it.next()).onChangeAudioPlaybackMode(audioPlayerController);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Announces that playback has started with this controller.
     */
    public void enterAudioPlaybackMode(final AudioPlayerController audioPlayerController) {
        CommonUtils.runOnMainThread(() -> {
            Iterator it = playbackModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioPlaybackModeListener) it.next()).onEnterAudioPlaybackMode(audioPlayerController);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Announces that playback with this controller has ended, on the same main-thread path as the
     * enter event.
     */
    public void exitAudioPlaybackMode(final AudioPlayerController audioPlayerController) {
        CommonUtils.runOnMainThread(() -> {
            Iterator it = playbackModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioPlaybackModeListener) it.next()).onExitAudioPlaybackMode(audioPlayerController);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The recording notifiers mirror the playback ones but walk recordingModeListeners and pass an
     * AudioRecordingController.
     */
    public void changeAudioRecordingMode(final AudioRecordingController audioRecorderController) {
        CommonUtils.runOnMainThread(() -> {
            Iterator it = recordingModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioRecordingModeListener) it.next()).onChangeAudioRecordingMode(audioRecorderController);
            }
            return Unit.INSTANCE;
        });
    }

    public void enterAudioRecordingMode(final AudioRecordingController audioRecorderController) {
        CommonUtils.runOnMainThread(() -> {
            Iterator it = recordingModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioRecordingModeListener) it.next()).onEnterAudioRecordingMode(audioRecorderController);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Announces the end of recording mode to each recording listener.
     */
    public void exitAudioRecordingMode(final AudioRecordingController audioRecorderController) {
        CommonUtils.runOnMainThread(() -> {
            Iterator it = recordingModeListeners.iterator();
            while (it.hasNext()) {
                ((AudioRecordingModeListener) it.next()).onExitAudioRecordingMode(audioRecorderController);
            }
            return Unit.INSTANCE;
        });
    }
}
