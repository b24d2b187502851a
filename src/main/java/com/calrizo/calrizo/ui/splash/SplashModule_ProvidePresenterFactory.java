/*
 * Static-only factory that returns the module's presenter binding. Dagger's checkNotNull throws
 * NullPointerException with this message if it is null.
 */
package com.calrizo.calrizo.ui.splash;

import dagger.internal.Preconditions;

public final class SplashModule_ProvidePresenterFactory {

    private SplashModule_ProvidePresenterFactory() {
    }

    public static SplashPresenter providePresenter(SplashModule instance, SplashPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
