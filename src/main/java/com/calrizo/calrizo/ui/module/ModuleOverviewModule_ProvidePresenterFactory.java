/*
 * Static helper that calls the module's providePresenter and throws a NullPointerException with
 * the given message if it returns null. The private constructor keeps the class from being
 * instantiated.
 */
package com.calrizo.calrizo.ui.module;

import dagger.internal.Preconditions;

/**
 * Static access to ModuleOverviewModule's presenter binding for the app component, which lives in
 * another package.
 */
public final class ModuleOverviewModule_ProvidePresenterFactory {

    private ModuleOverviewModule_ProvidePresenterFactory() {
    }

    public static ModuleOverviewPresenter providePresenter(ModuleOverviewModule instance) {
        return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
