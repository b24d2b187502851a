/*
 * Pairs each way of sharing with the Android intent action that carries it; the controller checks
 * it to decide how the uri is attached.
 */
package com.pspdfkit.document.sharing;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * What the receiving app does with shared content: show it or receive it (send).
 */
public enum ShareAction {
    VIEW(Intent.ACTION_VIEW),
    SEND(Intent.ACTION_SEND);

    @NonNull private final String intentAction;

    ShareAction(@NonNull String intentAction) {
        this.intentAction = intentAction;
    }

    @NonNull
    public String getIntentAction() {
        return intentAction;
    }
}
