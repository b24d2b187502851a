package com.calrizo.calrizo.ui.module;

import com.calrizo.calrizo.ui.module.listeners.noop.NoOpModuleListener;

/**
 * The screen that hosts a module's pages: its titles, its progress and its edit mode.
 */
public interface ModuleListener {
    /**
     * It refers to the same singleton as NoOpModuleListener.INSTANCE.
     */
    ModuleListener NO_OP = NoOpModuleListener.INSTANCE;

    void setMainTitle(String title);

    void showTitle(String title);

    void showProgress();

    void hideModuleProgress();

    void setEditMode(boolean enable);
}
