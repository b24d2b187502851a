/*
 * Unchecked exception for a library absent at runtime; the two-argument form keeps the error that
 * revealed it.
 */
package com.pspdfkit.exceptions;

/**
 * Thrown when a library the SDK needs is not on the class path.
 */
public class MissingDependencyException extends PSPDFKitException {
    public MissingDependencyException(String message) {
        super(message);
    }

    public MissingDependencyException(String message, Throwable cause) {
        super(message, cause);
    }
}
