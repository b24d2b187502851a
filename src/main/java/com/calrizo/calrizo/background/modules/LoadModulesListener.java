/*
 * Callbacks LoadModulesPresenterImpl reports to: the loaded user id, any failure, and the fetched
 * modules.
 */
package com.calrizo.calrizo.background.modules;

import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public interface LoadModulesListener {

    void onUserIdLoaded(Integer userId);
    void onError(Throwable t);
    void onModulesLoaded(ModuleUserWrapper modules);

}
