/*
 * Listeners are added and removed around subscribe and cancel, and onPageChanged takes the id of
 * the module now shown.
 */
package com.calrizo.calrizo.ui.module;

/**
 * Starts the file badge sync of a module's content and reports it to the added views.
 */
public interface ModulePresenter {

    void subscribe();

    void cancel();

    void addListener(ModuleMvpView listener);

    void removeListener(ModuleMvpView listener);

    void onPageChanged(int moduleId);
}
