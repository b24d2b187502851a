/*
 * No-argument function that, when invoked, walks the listener list of the owning
 * AudioListenerHolder and calls onHolderChanged with that holder on each listener, then returns
 * Unit.
 */
package com.pspdfkit.framework;

import java.util.Iterator;

import com.pspdfkit.ui.audio.AudioRecordingController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ListenerNotifier3 extends Lambda<Unit> implements Function0<Unit> {
    final AudioListenerHolder owner;

    @Override
    public Unit invoke() {
        Iterator iterator = AudioListenerHolder.getListeners(this.owner).iterator();

        while(iterator.hasNext()) {
            AudioRecordingController.Listener listener = (AudioRecordingController.Listener)iterator.next();
            listener.onHolderChanged(owner);
        }

        return Unit.INSTANCE;
    }

    ListenerNotifier3(AudioListenerHolder owner) {
        // Arity zero matches the no-argument invoke of Function0.
        super(0);
        this.owner = owner;
    }
}
