/*
 * Holds the fragment as the page's view and supplies it, together with a SettingsPresenterImpl, to
 * the settings component.
 */
package com.calrizo.calrizo.ui.profile.settings;

public class SettingsModule {

    private SettingsMvpView view;

    SettingsModule(SettingsMvpView view) {
        this.view = view;
    }

    SettingsMvpView provideView() {
        return view;
    }

    SettingsPresenter providePresenter(SettingsPresenterImpl presenter) {
        return presenter;
    }
}
