/*
 * Sends each error event to every registered ErrorView and chooses the callback from the type of
 * the throwable and, for HTTP errors, from the status and the server error code. Views are added
 * and removed through addListener and removeListener. The set keeps a reference to each view until
 * it is removed.
 */
package com.calrizo.calrizo.api.error;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

public class ErrorDispatcher {

    /**
     * A HashSet ignores a second add of an equal view and gives no fixed notification order. With
     * no listeners, handleError does nothing.
     */
    private Set<ErrorView> listeners = new HashSet<>();

    public void addListener(ErrorView listener) {
        listeners.add(listener);
    }

    public void removeListener(ErrorView listener) {
        listeners.remove(listener);
    }

    /**
     * Checks run in this order: no network, then 401, then any status from 500 to 599, then a
     * known server error code, then the event's own message resource. Example: a 422 with code
     * value_too_long shows R.string.value_too_long, while a 503 with the same code shows
     * service_not_available.
     */
    public void handleError(ErrorEvent error) {
        final Throwable throwable = error.getThrowable();
        if (throwable instanceof NoNetworkException) {
            CollectionUtils.forEachElement(listeners, ErrorView::onNoNetwork);
        } else if (throwable instanceof HttpErrorException) {
            final HttpErrorException e = (HttpErrorException) throwable;
            if (HttpURLConnection.HTTP_UNAUTHORIZED == e.getStatusCode()) {
                CollectionUtils.forEachElement(listeners, ErrorView::onUnauthorized);
            } else if (e.getStatusCode() >= 500 && e.getStatusCode() < 600) {
                CollectionUtils.forEachElement(listeners, view -> view.showErrorMessage(R.string.service_not_available));
            } else if (ValidationMessages.messages.containsKey(e.getErrorCode())) {
                CollectionUtils.forEachElement(listeners, view -> view.showErrorMessage(ValidationMessages.messages.get(e.getErrorCode())));
            } else {
                CollectionUtils.forEachElement(listeners, view -> view.showErrorMessage(error.getMessageRes()));
            }
        } else {
            CollectionUtils.forEachElement(listeners, view -> view.showErrorMessage(error.getMessageRes()));
        }
    }
}
