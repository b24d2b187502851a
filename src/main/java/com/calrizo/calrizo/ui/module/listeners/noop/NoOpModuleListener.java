package com.calrizo.calrizo.ui.module.listeners.noop;

/**
 * A singleton with no behaviour, so a null check is never needed where a module listener is
 * expected.
 */
public final class NoOpModuleListener implements ModuleListener {

    public static final NoOpModuleListener INSTANCE = new NoOpModuleListener();

    private NoOpModuleListener() {
        // private constructor
    }
}
