/*
 * Static defaults used by `Inspector`'s default methods: show and hide do nothing, and view state
 * restoration is on. Every method ignores the inspector it is given.
 */
package com.pspdfkit.ui.inspector;

import androidx.annotation.NonNull;

/**
 * The default behaviour of {@link Inspector}'s callbacks, which inspector views hand their calls
 * on to: nothing happens when shown or hidden, and view state is restored.
 */
public final class InspectorCallbacks {

    /**
     * Only static members; no instances.
     */
    private InspectorCallbacks() {
    }

    public static void onShown(@NonNull Inspector inspector) {
    }

    public static void onHidden(@NonNull Inspector inspector) {
    }

    public static boolean isViewStateRestorationEnabled(@NonNull Inspector inspector) {
        // True for every inspector.
        return true;
    }
}
