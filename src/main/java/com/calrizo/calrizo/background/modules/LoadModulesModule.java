/*
 * Dagger module for one LoadModulesService, which is kept as both the listener and the context of
 * each new LocalBroadcaster. The LoadModulesPresenter interface is bound to the injected
 * LoadModulesPresenterImpl, which is returned as is.
 */
package com.calrizo.calrizo.background.modules;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class LoadModulesModule {

    private final LoadModulesListener listener;
    private final Context context;

    LoadModulesModule(LoadModulesService service) {
        this.listener = service;
        this.context = service;
    }

    @Provides
    LocalBroadcaster createBroadcaster() {
        return new LocalBroadcaster(context);
    }

    @Provides
    LoadModulesListener getListener() {
        return listener;
    }

    @Provides
    LoadModulesPresenter providePresenter(LoadModulesPresenterImpl presenter) {
        return presenter;
    }
}
