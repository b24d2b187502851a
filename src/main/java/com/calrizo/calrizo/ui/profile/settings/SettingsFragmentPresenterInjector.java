/*
 * Writes the injected presenter straight into the fragment's package-private field.
 */
package com.calrizo.calrizo.ui.profile.settings;

public final class SettingsFragmentPresenterInjector {
  public static void injectPresenter(SettingsFragment target, SettingsPresenter value) {
    target.presenter = value;
  }
}
