package com.pspdfkit.document.processor;

/**
 * Handed to a print job to be told when the document is about to be processed for printing, so that
 * pending form edits can be saved first. The print job holds it; it declares no callbacks yet.
 */
public interface DocumentProcessor {
}
