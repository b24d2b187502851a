/*
 * Lets a component fill a ModuleListFragment's dependencies, which here means its presenter.
 */
package com.calrizo.calrizo.ui.modulelist;

/**
 * Component contract that fills ModuleListFragment's dependencies.
 */
public interface ModuleListFragmentInjector {
    void inject(ModuleListFragment fragment);
}
