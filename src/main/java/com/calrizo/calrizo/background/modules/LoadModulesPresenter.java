/*
 * Entry point that starts loading the current user's modules.
 */
package com.calrizo.calrizo.background.modules;

public interface LoadModulesPresenter {
    void start();
}
