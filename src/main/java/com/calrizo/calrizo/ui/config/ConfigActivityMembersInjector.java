/*
 * Static helper that writes a presenter straight into a ConfigActivity's package-visible field.
 */
package com.calrizo.calrizo.ui.config;

public final class ConfigActivityMembersInjector {

    public static void injectPresenter(ConfigActivity activity, ConfigPresenter presenter) {
        activity.presenter = presenter;
    }
}
