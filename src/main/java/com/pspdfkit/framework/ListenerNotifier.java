/*
 * A no-argument function object that, each time it is invoked, calls onRecordingChanged on every
 * listener held by the given AudioListenerHolder, passing the holder itself.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.audio.AudioRecordingController;

import java.util.Iterator;

final class ListenerNotifier extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final AudioListenerHolder $outer;

    ListenerNotifier(AudioListenerHolder $outer) {
        // The arity of 0 matches Function0.
        super(0);
        this.$outer = $outer;
    }

    @Override
    public kotlin.Unit invoke() {
        // The listeners are fetched on each invoke, so listeners added after construction are
        // reached.
        Iterator it = AudioListenerHolder.getListeners$p(this.$outer).iterator();
        while (it.hasNext()) {
            ((AudioRecordingController.Listener) it.next()).onRecordingChanged(this.$outer);
        }
        return kotlin.Unit.INSTANCE;
    }
}
