/*
 * Implements AudioPlayerController with a listener list and one pending SoundAnnotationAudio, both
 * reached from other classes in the package through static accessors. setPending stores the audio
 * without notifying anyone. notifyPendingAttached handles success and handleError handles failure,
 * and both end by running NotifyListenersAction on this manager.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.audio.AudioPlayerController;
import com.pspdfkit.ui.audio.listeners.AudioModeListener;
import com.pspdfkit.utils.PdfLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player side of the audio of sound annotations, as the audio inspector sees it: the audio
 * being loaded for playing is pending until it is ready, then it is attached to this player, and
 * the audio mode listeners hear of every change of state.
 */
public class AudioPlayerControllerImpl implements AudioPlayerController {
    @NonNull private final List<AudioModeListener> listeners = new CopyOnWriteArrayList<>();
    /** The audio being loaded or played, null when nothing is. */
    @Nullable private SoundAnnotationAudio pending;

    public void addListener(@NonNull AudioModeListener listener) {
        // Adding a listener that is already present does nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull AudioModeListener listener) {
        listeners.remove(listener);
    }

    // Accessors of the player's state for its consumer and listener classes.

    @Nullable
    static SoundAnnotationAudio getPending(@NonNull AudioPlayerControllerImpl manager) {
        return manager.pending;
    }

    /**
     * Replaces the pending audio silently; listeners hear of it only through the two notifying
     * methods.
     */
    static void setPending(@NonNull AudioPlayerControllerImpl manager, @Nullable SoundAnnotationAudio pending) {
        manager.pending = pending;
    }

    /** The pending audio is attached: the listeners hear of the new state. */
    static void notifyPendingAttached(@NonNull AudioPlayerControllerImpl manager) {
        new NotifyListenersAction(manager).invoke();
    }

    /** Loading the audio failed: it is dropped and the listeners hear of it. */
    static void handleError(@NonNull AudioPlayerControllerImpl manager, @NonNull Throwable throwable) {
        PdfLog.e("PSPDFKit.AudioPlayer", throwable, "Could not load the audio of the sound annotation.");
        // Cleared before notifying, so the listeners see no pending audio.
        manager.pending = null;
        new NotifyListenersAction(manager).invoke();
    }

    @NonNull
    static List<AudioModeListener> getListeners(@NonNull AudioPlayerControllerImpl manager) {
        // Returns the live list, not a copy.
        return manager.listeners;
    }
}
