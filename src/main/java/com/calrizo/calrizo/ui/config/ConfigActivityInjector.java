/*
 * Contract for injecting a ConfigActivity's dependencies in one call.
 */
package com.calrizo.calrizo.ui.config;

public interface ConfigActivityInjector {
    void inject(ConfigActivity configActivity);
}
