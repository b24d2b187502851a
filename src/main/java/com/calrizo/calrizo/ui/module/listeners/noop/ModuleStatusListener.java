package com.calrizo.calrizo.ui.module.listeners.noop;

/**
 * Listener for a module's status; the screen starts with the no-op EMPTY one.
 */
public interface ModuleStatusListener {
    /**
     * A listener that ignores everything.
     */
    ModuleStatusListener EMPTY = new ModuleStatusListener() {
    };
}
