/*
 * Holds the ConfigView given at construction and supplies it. It also returns the given
 * ConfigPresenterImpl unchanged as the ConfigPresenter.
 */
package com.calrizo.calrizo.ui.config;

public class ConfigModule {
    private ConfigView view;

    ConfigModule(ConfigView view) {
        this.view = view;
    }

    public ConfigView provideView() {
        return view;
    }

    public ConfigPresenter providePresenter(ConfigPresenterImpl presenter) {
        return presenter;
    }
}
