package com.calrizo.calrizo.ui.module.listeners.noop;

public interface ModuleListener {
    /**
     * It refers to the same singleton as NoOpModuleListener.INSTANCE.
     */
    ModuleListener EMPTY = NoOpModuleListener.INSTANCE;
}
