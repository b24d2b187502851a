/*
 * Unchecked exception for failed processing; the two-argument form keeps the underlying I/O error
 * as its cause.
 */
package com.pspdfkit.document.processor;

import com.pspdfkit.exceptions.PSPDFKitException;

/**
 * Thrown when processing a document fails.
 */
public class PdfProcessorException extends PSPDFKitException {
    public PdfProcessorException(String message) {
        super(message);
    }

    public PdfProcessorException(String message, Throwable cause) {
        super(message, cause);
    }
}
