/*
 * Static-only helper whose private constructor stops instances; it assigns the presenter into
 * SplashActivity's non-private field.
 */
package com.calrizo.calrizo.ui.splash;

/**
 * Sets the launcher's package-private presenter field.
 */
public final class SplashActivity_MembersInjector {

    private SplashActivity_MembersInjector() {
    }

    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
