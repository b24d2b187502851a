/*
 * ModuleListener whose methods all do nothing; the private constructor leaves INSTANCE, exposed as
 * ModuleListener.NO_OP, as the only object of this class.
 */
package com.calrizo.calrizo.ui.module.listeners.noop;

import com.calrizo.calrizo.ui.module.ModuleListener;

public final class NoOpModuleListener implements ModuleListener {

    public static final NoOpModuleListener INSTANCE = new NoOpModuleListener();

    private NoOpModuleListener() {
        // private constructor
    }

    @Override
    public void setMainTitle(String title) {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideModuleProgress() {
    }

    @Override
    public void setEditMode(boolean enable) {
    }
}
