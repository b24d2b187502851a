/*
 * Relays the sharing dialog's result to its controller: either outcome clears sharingDialogShown,
 * and accepting then shares the document with the chosen options.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.ui.dialog.DocumentSharingDialog.DocumentSharingCallback;

class ShareDialogListener implements DocumentSharingCallback {

    final DocumentSharingController owner;

    @Override
    public void onAccept(SharingOptions options) {
        // The flag is cleared before sharing starts, so it is already false while shareDocument
        // runs.
        owner.sharingDialogShown = false;
        owner.shareDocument(options);
    }

    @Override
    public void onDismiss() {
        owner.sharingDialogShown = false;
    }

    ShareDialogListener(DocumentSharingController owner) {
        this.owner = owner;
    }

}
