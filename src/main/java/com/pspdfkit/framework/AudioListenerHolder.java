/*
 * Implements AudioRecordingController by holding a list of recording listeners plus an
 * AnnotationEventDispatcher and an AudioController, both fixed at construction. Static accessors
 * hand each of these to other classes in the package. The holder itself only adds and removes
 * listeners.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.audio.AudioController;
import com.pspdfkit.ui.audio.AudioRecordingController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recording side of the audio of sound annotations, as the audio inspector sees it: it holds
 * the listeners told about the recording, the dispatcher that records annotation events, and the
 * audio controller that plays a recorded annotation back.
 */
public class AudioListenerHolder implements AudioRecordingController {
    /**
     * CopyOnWriteArrayList lets the list be iterated while listeners are added or removed; each
     * change copies the backing array.
     */
    @NonNull private final List<AudioRecordingController.Listener> listeners = new CopyOnWriteArrayList<>();
    @NonNull private final AnnotationEventDispatcher eventDispatcher;
    @NonNull private final AudioController audioModeManager;

    public AudioListenerHolder(@NonNull AnnotationEventDispatcher eventDispatcher, @NonNull AudioController audioModeManager) {
        this.eventDispatcher = eventDispatcher;
        this.audioModeManager = audioModeManager;
    }

    public void addListener(@NonNull AudioRecordingController.Listener listener) {
        // Adding a listener that is already present does nothing, so each listener is told only
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull AudioRecordingController.Listener listener) {
        listeners.remove(listener);
    }

    // Accessors of the holder's state for its listener and action classes.

    @NonNull
    static List<AudioRecordingController.Listener> getListeners$p(@NonNull AudioListenerHolder holder) {
        // Both list accessors return the live list, not a copy, so changes made through them
        // affect registration.
        return holder.listeners;
    }

    @NonNull
    static List<AudioRecordingController.Listener> getListeners(@NonNull AudioListenerHolder holder) {
        return holder.listeners;
    }

    @NonNull
    static AnnotationEventDispatcher getEventDispatcher(@NonNull AudioListenerHolder holder) {
        return holder.eventDispatcher;
    }

    @NonNull
    static AudioController getAudioModeManager(@NonNull AudioListenerHolder holder) {
        return holder.audioModeManager;
    }
}
