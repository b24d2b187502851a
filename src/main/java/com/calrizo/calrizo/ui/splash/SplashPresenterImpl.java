/*
 * Routes the launcher by reading CredentialsStore once per start and calling exactly one
 * SplashView method. It keeps no state beyond its two collaborators, so start, onRetry and cancel
 * can be called in any order.
 */
package com.calrizo.calrizo.ui.splash;

import android.text.TextUtils;

import com.calrizo.calrizo.data.session.CredentialsStore;

/**
 * A stored client id with configured credentials means a session to restore, so the dashboard
 * opens; otherwise the user picks a tenant and signs in.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final SplashView view;
    private final CredentialsStore session;

    public SplashPresenterImpl(SplashView view, CredentialsStore session) {
        this.view = view;
        this.session = session;
    }

    @Override
    public void start() {
        // isConfigured reads the credentials managers, which exist only once a client id is
        // stored, so the client id is checked first.
        if (!TextUtils.isEmpty(session.getClientId()) && session.isConfigured()) {
            view.openDashboard();
        } else {
            view.openTenantSelection();
        }
    }

    /**
     * The choice is made synchronously, so there is nothing to retry.
     */
    @Override
    public void onRetry() {
        // Calling start again repeats the routing and asks the view to open a screen a second
        // time.
        start();
    }

    @Override
    public void cancel() {
    }
}
