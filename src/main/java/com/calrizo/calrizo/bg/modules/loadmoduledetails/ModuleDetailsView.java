/*
 * Callbacks a loader uses to report a finished load or a failure.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

public interface ModuleDetailsView {
    void onLoadComplete();
    void onError(Throwable throwable);
}
