/*
 * Wraps, as a zero-argument Kotlin function, a loop that tells every AudioModeListener of the
 * owning controller that its state changed, passing the controller itself; invoking it returns
 * Unit.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.audio.listeners.AudioModeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotifyListenersAction extends Lambda<Unit> implements Function0<Unit> {

    final AudioPlayerControllerImpl owner;

    @Override
    public Unit invoke() {
        for (AudioModeListener listener : AudioPlayerControllerImpl.getListeners(owner)) {
            listener.onStateChanged(owner);
        }
        return Unit.INSTANCE;
    }

    NotifyListenersAction(AudioPlayerControllerImpl owner) {
        super(0);
        this.owner = owner;
    }

}
