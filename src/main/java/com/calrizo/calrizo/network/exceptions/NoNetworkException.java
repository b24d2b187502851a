/*
 * Unchecked network error with a fixed message saying that no network connection is available.
 */
package com.calrizo.calrizo.network.exceptions;

public class NoNetworkException extends BaseNetworkException {

    public NoNetworkException() {
        super("There is no network connection available.");
    }
}
