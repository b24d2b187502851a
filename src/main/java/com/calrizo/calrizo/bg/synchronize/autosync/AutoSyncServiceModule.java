/*
 * Supplies the service as the AutoSyncHost and binds AutoSyncTask to AutoSyncRunner for injection.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

/**
 * Dagger injection module for {@link AutoSyncService}
 */
public class AutoSyncServiceModule {
    private final AutoSyncHost service;

    AutoSyncServiceModule(AutoSyncService service) {
        this.service = service;
    }

    AutoSyncHost provideHost() {
        return service;
    }

    AutoSyncTask provideSyncTask(AutoSyncRunner runner) {
        return runner;
    }
}
