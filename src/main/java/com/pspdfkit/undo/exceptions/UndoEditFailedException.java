/*
 * Exception for an undo that failed. It carries a message and, optionally, the cause, both passed
 * on to the base exception.
 */
package com.pspdfkit.undo.exceptions;

import com.pspdfkit.exceptions.PSPDFKitException;

/**
 * Thrown when an edit can't be undone.
 */
public class UndoEditFailedException extends PSPDFKitException {
    public UndoEditFailedException(String message) {
        super(message);
    }

    public UndoEditFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
