/*
 * Responds to the print options dialog on behalf of a PrintHandler, starting printing of the
 * handler's document on accept and clearing its printStarted flag whichever way the dialog closes.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.ui.dialog.PrintOptionsDialog;

/**
 * Handles user action in a print dialog.
 */
class PrintDialogCallback implements PrintOptionsDialog.PrintOptionsListener {

    final PrintHandler owner;
    final androidx.fragment.app.FragmentActivity fragment;

    PrintDialogCallback(PrintHandler handler, androidx.fragment.app.FragmentActivity printDialogFragment) {
        this.owner = handler;
        this.fragment = printDialogFragment;
    }

    @Override
    public void onAccept(PrintOptions printConfiguration) {
        // The flag is cleared before printing starts.
        owner.printStarted = false;
        DocumentPrintManager.get().print(fragment, owner.document, printConfiguration);
        // Sends a "print" event tagged with the name of the chosen processing mode.
        ServiceLocator.getDispatcher().event("print")
                .addString("processing_mode", printConfiguration.getProcessingMode().name())
                .send();
    }

    @Override
    public void onDismiss() {
        // Dismissing also clears the flag, so a cancelled dialog does not leave it set.
        owner.printStarted = false;
    }

}
