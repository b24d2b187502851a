/*
 * Unchecked network error whose message the caller supplies when constructing it.
 */
package com.calrizo.calrizo.network.exceptions;

public class NoEncryptionPermissionError extends BaseNetworkException {
    public NoEncryptionPermissionError(String detailMessage) {
        super(detailMessage);
    }
}
