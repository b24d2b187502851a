/*
 * Result view told when module details start loading, finish loading, or fail with a Throwable.
 */
package com.calrizo.calrizo.ui.module.overview;

import com.calrizo.calrizo.ui.common.base.ResultData;

public interface ModuleDetailsView extends ResultData {
    void onModuleDetailsLoaded();

    void onLoadError(Throwable t);

    void onModuleDetailsStarted();
}
