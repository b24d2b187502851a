/*
 * Unchecked exception with only a message, for SDK calls made before initialization.
 */
package com.pspdfkit.exceptions;

/**
 * Thrown when the SDK is used before it was initialized.
 */
public class PSPDFKitNotInitializedException extends PSPDFKitException {
    public PSPDFKitNotInitializedException(String message) {
        super(message);
    }
}
