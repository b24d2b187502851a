/*
 * Unchecked exception for work the licence doesn't cover; PdfProcessor throws it before writing
 * anything.
 */
package com.pspdfkit.exceptions;

/**
 * Thrown when work is asked for that the installed licence doesn't allow.
 */
public class InvalidPSPDFKitLicenseException extends PSPDFKitException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }

    public InvalidPSPDFKitLicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
