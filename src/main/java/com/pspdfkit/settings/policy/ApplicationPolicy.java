/*
 * Abstract hook that answers one question: may a given action happen in a given context.
 * Subclasses decide per PolicyEvent, and the nested enum names the four actions it covers.
 */
package com.pspdfkit.settings.policy;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Lets the app forbid actions of the viewer (sharing, printing, copying text ...) beyond what the
 * document's permissions allow.
 */
public abstract class ApplicationPolicy {
    /** Actions the policy decides on. */
    public enum PolicyEvent {
        PDF_SHARING,
        PRINTING,
        TEXT_COPY_PASTE,
        APPLICATION_OPENING
    }

    /**
     * Returning false blocks the event; the Context lets an implementation look at app state.
     */
    public abstract boolean hasPermissionForEvent(@NonNull Context context, @NonNull PolicyEvent event);
}
