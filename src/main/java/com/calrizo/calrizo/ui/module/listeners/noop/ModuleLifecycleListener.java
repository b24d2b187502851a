/*
 * Start and stop callbacks; EMPTY implements both as no-ops so callers can use it instead of null.
 */
package com.calrizo.calrizo.ui.module.listeners.noop;

public interface ModuleLifecycleListener {
    ModuleLifecycleListener EMPTY = new ModuleLifecycleListener() {
        @Override
        public void onStart() {
            // no-op
        }

        @Override
        public void onStop() {
            // no-op
        }
    };
    void onStart();

    void onStop();
}
