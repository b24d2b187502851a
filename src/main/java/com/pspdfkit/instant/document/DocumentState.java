/*
 * Lists the states an InstantDocument reports from getDocumentState.
 */
package com.pspdfkit.instant.document;

public enum DocumentState {
    UNKNOWN, CLEAN, DIRTY, SENDING_CHANGES, RECEIVING_CHANGES, INVALID
}
