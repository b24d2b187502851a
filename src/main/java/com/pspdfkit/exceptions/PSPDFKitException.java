/*
 * Root of the SDK's exceptions; because it extends RuntimeException, all of them are unchecked and
 * callers aren't forced to catch them.
 */
package com.pspdfkit.exceptions;

/**
 * Base of the SDK's unchecked exceptions.
 */
public class PSPDFKitException extends RuntimeException {
    public PSPDFKitException(String message) {
        super(message);
    }

    public PSPDFKitException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSPDFKitException(Throwable cause) {
        super(cause);
    }
}
