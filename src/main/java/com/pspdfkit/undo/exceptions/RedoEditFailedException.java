/*
 * Exception for a redo that failed. It carries a message and, optionally, the cause, both passed
 * on to the base exception.
 */
package com.pspdfkit.undo.exceptions;

import com.pspdfkit.exceptions.PSPDFKitException;

/**
 * Thrown when an edit can't be redone.
 */
public class RedoEditFailedException extends PSPDFKitException {
    public RedoEditFailedException(String message) {
        super(message);
    }

    public RedoEditFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
