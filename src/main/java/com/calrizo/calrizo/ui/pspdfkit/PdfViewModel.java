/*
 * Thin pass-through from the screen to PdfPresenter: every lifecycle call is forwarded unchanged,
 * and the file is read through the presenter on each call.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * What the PDF screen shows and does, over its presenter.
 */
public class PdfViewModel {

    private final PdfPresenter presenter;

    PdfViewModel(PdfPresenter presenter) {
        this.presenter = presenter;
    }

    public FileModel getFile() {
        return presenter.getFile();
    }

    public String getTitle() {
        // Only the file is checked for null, so a null document, as from missing launch extras,
        // gives a null title.
        return presenter.getFile() == null ? null : presenter.getFile().getName();
    }

    public void onDocumentLoaded() {
        presenter.onDocumentLoaded();
    }

    public void onDocumentSaved() {
        presenter.onDocumentSaved();
    }

    public void onClose() {
        presenter.onClose();
    }

    /**
     * Unlike onClose, this only cancels the pending auto-save; it neither saves nor finishes the
     * screen.
     */
    public void onDestroy() {
        presenter.cancel();
    }
}
