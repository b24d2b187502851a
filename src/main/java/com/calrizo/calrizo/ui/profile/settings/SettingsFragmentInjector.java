/*
 * The component contract that fills a SettingsFragment's injected presenter field.
 */
package com.calrizo.calrizo.ui.profile.settings;

public interface SettingsFragmentInjector {

    void inject(SettingsFragment settingsFragment);
}
