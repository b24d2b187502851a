/*
 * Static-only factory that returns the module's view, which is the activity itself, and throws
 * NullPointerException if it is null.
 */
package com.calrizo.calrizo.ui.splash;

import dagger.internal.Preconditions;

public final class SplashModule_ProvideViewFactory {

    private SplashModule_ProvideViewFactory() {
    }

    public static SplashView provideView(SplashModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
