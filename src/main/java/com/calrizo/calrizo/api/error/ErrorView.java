/*
 * Receives dispatched errors: lost session, no network, or a string resource to show.
 */
package com.calrizo.calrizo.api.error;

public interface ErrorView {
    void onUnauthorized();

    void onNoNetwork();

    void showErrorMessage(int errorMessage);
}
