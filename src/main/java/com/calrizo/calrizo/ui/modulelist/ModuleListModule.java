/*
 * Hands the component the fragment as ModuleListView, and exposes ModuleListPresenterImpl only as
 * ModuleListPresenter, so callers depend on the interface.
 */
package com.calrizo.calrizo.ui.modulelist;

/**
 * Supplies the module list view and binds the presenter interface to its implementation.
 */
public class ModuleListModule {
    private final ModuleListView view;

    public ModuleListModule(ModuleListView view) {
        this.view = view;
    }

    public ModuleListView provideView() {
        return view;
    }

    /**
     * Returns the injected implementation as it is.
     */
    public ModuleListPresenter providePresenter(ModuleListPresenterImpl presenter) {
        return presenter;
    }
}
