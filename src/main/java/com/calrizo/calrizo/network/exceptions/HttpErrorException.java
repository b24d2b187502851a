/*
 * Unchecked exception carrying an HTTP status code, a sub code and a string error code, with the
 * underlying cause kept for the stack trace.
 */
package com.calrizo.calrizo.network.exceptions;

/**
 * A failed HTTP response: the status code and the error code ("message") parsed from the error
 * body.
 */
public class HttpErrorException extends RuntimeException {

    private final int statusCode;
    private final int subCode;
    private final String errorCode;

    public HttpErrorException(int statusCode, int subCode, String errorCode, Throwable cause) {
        // errorCode is also the exception message, so getMessage() returns the same string.
        super(errorCode, cause);
        this.statusCode = statusCode;
        this.subCode = subCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
