/*
 * Unchecked exception with only a message, for a theme the views can't use.
 */
package com.pspdfkit.exceptions;

/**
 * Thrown when the activity's theme lacks what the SDK's views need.
 */
public class InvalidThemeException extends PSPDFKitException {
    public InvalidThemeException(String message) {
        super(message);
    }
}
