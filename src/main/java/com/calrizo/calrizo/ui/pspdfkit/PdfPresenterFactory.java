/*
 * Static factory that passes its four arguments unchanged to PdfPresenter's package-private
 * constructor, in the same order.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.settings.AppSettings;

/**
 * Builds the PDF screen's presenter: document, navigator, settings (the page to open), then the
 * app settings.
 */
public final class PdfPresenterFactory {

    public static PdfPresenter create(FileModel file, PdfNavigator navigator, int pageIndex, AppSettings appSettings) {
        return new PdfPresenter(file, navigator, pageIndex, appSettings);
    }
}
