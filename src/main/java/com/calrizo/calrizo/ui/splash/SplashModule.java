/*
 * Holds the activity as the SplashView and exposes the given SplashPresenterImpl as the
 * SplashPresenter interface, returning that instance unchanged.
 */
package com.calrizo.calrizo.ui.splash;

/**
 * Supplies the launcher's view and binds its presenter.
 */
public class SplashModule {

    private final SplashView view;

    public SplashModule(SplashView view) {
        this.view = view;
    }

    SplashView provideView() {
        return view;
    }

    SplashPresenter providePresenter(SplashPresenterImpl presenter) {
        return presenter;
    }
}
