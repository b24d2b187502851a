/*
 * Subclass whose answer ignores both the context and the event.
 */
package com.pspdfkit.settings.policy;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The policy used unless the app sets one: it forbids nothing.
 */
public class DefaultApplicationPolicy extends ApplicationPolicy {
    @Override
    public boolean hasPermissionForEvent(@NonNull Context context, @NonNull PolicyEvent event) {
        // Returns true for every event, so this policy never blocks an action.
        return true;
    }
}
