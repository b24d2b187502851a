/*
 * Kotlin zero-argument function that, when invoked, tells each audio recording listener registered
 * on the owning holder that its state changed, passing the holder itself.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.audio.AudioRecordingController;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ListenerNotifier2 extends Lambda<Unit> implements Function0<Unit> {
    final AudioListenerHolder owner;

    @Override
    public Unit invoke() {
        Iterator iterator = AudioListenerHolder.getListeners(this.owner).iterator();
        while (iterator.hasNext()) {
            ((AudioRecordingController.AudioRecordingListener)iterator.next()).onStateChanged(this.owner);
        }
        return Unit.INSTANCE;
    }

    ListenerNotifier2(AudioListenerHolder audioListenerHolder) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.owner = audioListenerHolder;
    }
}
