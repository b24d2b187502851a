/*
 * Static writers for LoadModulesService's package-private injected fields, one per field, so code
 * in this package can set them directly.
 */
package com.calrizo.calrizo.background.modules;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class LoadModulesServiceFieldSetters {

    public static void setBroadcaster(LoadModulesService intentService, LocalBroadcaster broadcaster) {
        intentService.broadcaster = broadcaster;
    }

    public static void setPresenter(LoadModulesService intentService, LoadModulesPresenter presenter) {
        intentService.presenter = presenter;
    }
}
