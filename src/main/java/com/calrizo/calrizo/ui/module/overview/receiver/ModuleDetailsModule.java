/*
 * Exposes ModuleDetailsReceiver as the ModuleDetailsPresenter, returning the given receiver
 * unchanged.
 */
package com.calrizo.calrizo.ui.module.overview.receiver;

import com.calrizo.calrizo.ui.module.overview.ModuleDetailsPresenter;

public class ModuleDetailsModule {

    ModuleDetailsPresenter provideLoader(ModuleDetailsReceiver loader) {
        return loader;
    }
}
