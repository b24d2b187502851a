/*
 * Implemented by the module overview activity, which ModuleOverviewModule.provideView hands to the
 * presenter.
 */
package com.calrizo.calrizo.ui.module;

/**
 * What the module overview screen does for its pages: loading and content states, sync badge
 * updates and the module title.
 */
public interface ModuleNavigator {

    void hideLoading10();

    void showContent();

    void startSync();

    void setModuleTitle(String title);
}
