/*
 * loadModules starts a server refresh, getUserId gives the user for the list's filter, and retry
 * and cancel come from TaskCallback.
 */
package com.calrizo.calrizo.ui.modulelist;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Refreshes the user's modules from the school's server; the list itself shows what is stored.
 */
public interface ModuleListPresenter extends TaskCallback {
    void loadModules();

    /**
     * The signed-in user, whose modules the list shows.
     */
    int getUserId();
}
