/*
 * Implemented by SplashActivity; the presenter calls exactly one of these methods per start.
 */
package com.calrizo.calrizo.ui.splash;

/**
 * The two screens the launcher can hand over to.
 */
public interface SplashView {

    void openDashboard();

    void openTenantSelection();
}
