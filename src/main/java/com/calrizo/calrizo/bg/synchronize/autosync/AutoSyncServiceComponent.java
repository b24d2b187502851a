package com.calrizo.calrizo.bg.synchronize.autosync;

/**
 * Dagger injection component for {@link AutoSyncService}
 */
public interface AutoSyncServiceComponent {
    /**
     * Sets the service's syncTask.
     */
    void inject(AutoSyncService service);
}
