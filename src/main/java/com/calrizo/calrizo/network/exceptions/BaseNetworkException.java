/*
 * Unchecked base type for network errors that carries only a message; it is package-private, so
 * only its subclasses are visible outside.
 */
package com.calrizo.calrizo.network.exceptions;

abstract class BaseNetworkException extends RuntimeException {
    BaseNetworkException(String detailMessage) {
        super(detailMessage);
    }
}
