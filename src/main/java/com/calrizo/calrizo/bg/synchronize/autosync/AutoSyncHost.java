/*
 * Lets the sync runner obtain a Context and ask its owning service to stop.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import android.content.Context;

public interface AutoSyncHost {
    Context getContext();

    void requestStop();
}
