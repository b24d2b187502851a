/*
 * Static provider of the participants screen's module from ParticipantsModule, which checks that
 * the module is not null.
 */
package com.calrizo.calrizo.ui.participants;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Preconditions;

/**
 * Static access to ParticipantsModule's module binding for the app component, which lives in
 * another package.
 */
public final class ParticipantsModule_ProvideModuleFactory {

    /**
     * The private constructor keeps the class static-only.
     */
    private ParticipantsModule_ProvideModuleFactory() {
    }

    public static ModuleDb provideModule(ParticipantsModule instance) {
        // A null module throws NullPointerException here, during injection, before the presenter
        // can use it.
        return Preconditions.checkNotNull(instance.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
