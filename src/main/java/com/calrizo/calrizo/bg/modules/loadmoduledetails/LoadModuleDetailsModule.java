/*
 * Binds the module-details graph to one LoadModuleDetailsService, which serves as the Context for
 * the broadcaster and also as the ModuleDetailsView the loader reports to.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.Module;
import dagger.Provides;

@Module
public class LoadModuleDetailsModule {

    private final ModuleDetailsView view;
    private final Context context;

    LoadModuleDetailsModule(LoadModuleDetailsService service) {
        this.view = service;
        this.context = service;
    }

    @Provides
    LocalBroadcaster createBroadcaster() {
        // Each call builds a new broadcaster wrapping the service's Context.
        return new LocalBroadcaster(context);
    }

    @Provides
    ModuleDetailsView provideView() {
        return view;
    }

    @Provides
    ModuleDetailsLoader provideLoader(ModuleDetailsLoaderImpl loader) {
        return loader;
    }
}
