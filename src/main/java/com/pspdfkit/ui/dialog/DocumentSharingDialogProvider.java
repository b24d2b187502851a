package com.pspdfkit.ui.dialog;

/**
 * A provider interface that can be implemented to provide an instance of {@link BaseDocumentSharingDialog}.
 */
public interface DocumentSharingDialogProvider {
    /**
     * Provide a custom version of the BaseDocumentSharingDialog implementation of your choice.
     */
    BaseDocumentSharingDialog create();
}
