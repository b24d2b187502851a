/*
 * Static provider of the participants view from ParticipantsModule, which checks that the view is
 * not null.
 */
package com.calrizo.calrizo.ui.participants;

import dagger.internal.Preconditions;

/**
 * Static access to ParticipantsModule's view binding for the app component, which lives in
 * another package.
 */
public final class ParticipantsModule_ProvideViewFactory {

    /**
     * The private constructor keeps the class static-only.
     */
    private ParticipantsModule_ProvideViewFactory() {
    }

    public static ParticipantsView provideView(ParticipantsModule instance) {
        // provideView returns the module's final activity field, so this fails only if the module
        // was built with null.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
