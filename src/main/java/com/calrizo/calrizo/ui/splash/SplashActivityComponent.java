/*
 * Contract whose inject call sets a SplashActivity's members, such as its presenter.
 */
package com.calrizo.calrizo.ui.splash;

/**
 * Injects the launcher activity.
 */
public interface SplashActivityComponent {

    void inject(SplashActivity activity);
}
