/*
 * Consumer run by RedactionProcessorFragment with a boolean. When it is true and a UI host exists,
 * it shows the failed-redaction error dialog on the host's activity.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;


import io.reactivex.functions.Consumer;

final class RedactionApplyCallback<T> implements Consumer<Boolean> {
    final RedactionProcessorFragment owner;

    @Override
    public void accept(Boolean hasPdfUi) {
        final PdfUiHost pdfUi = RedactionProcessorFragment.getPdfUi(owner);
        if (hasPdfUi && pdfUi != null) {
            RedactionProcessorFragment.getProgressDialog(owner).showErrorDialog(pdfUi.getHostingActivity(), R.string.pspdf__redaction_apply_dialog_failed);
        }
        // Runs whether or not the dialog was shown.
        RedactionProcessorFragment.detachFragment(owner, false);
    }

    RedactionApplyCallback(RedactionProcessorFragment redactionProcessorFragment) {
        this.owner = redactionProcessorFragment;
    }
}
