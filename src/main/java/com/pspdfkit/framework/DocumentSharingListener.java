/*
 * Relays the sharing dialog's outcome to its controller: either outcome clears the controller's
 * dialog-shown flag, and only acceptance forwards the chosen options.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.ui.dialog.DocumentSharingDialog;

class DocumentSharingListener implements DocumentSharingDialog.DocumentSharingCallback {
    final DocumentSharingController owner;

    DocumentSharingListener(DocumentSharingController controller) {
        this.owner = controller;
    }

    @Override
    public void onAccept(SharingOptions sharingOptions) {
        // The flag is reset before forwarding, so the controller no longer sees the dialog as
        // shown while it handles the share.
        this.owner.sharingDialogShown = false;
        this.owner.onShareAccepted(sharingOptions);
    }

    @Override
    public void onDismiss() {
        this.owner.sharingDialogShown = false;
    }
}
