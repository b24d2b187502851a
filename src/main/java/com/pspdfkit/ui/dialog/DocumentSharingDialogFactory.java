package com.pspdfkit.ui.dialog;

/**
 * A factory interface that can be implemented to create an instance of {@link DocumentSharingDialogFragment}.
 */
public interface DocumentSharingDialogFactory {
    /**
     * Create a custom version of the DocumentSharingDialogFragment.
     */
    DocumentSharingDialogFragment create();
}
