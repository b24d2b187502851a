/*
 * Asks the module for the document, which is null when the launch intent has no extras.
 */
package com.calrizo.calrizo.ui.pspdfkit;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public final class PdfDocumentProvider {

    public static FileModel provide(PdfModule module) {
        return module.provideDocument();
    }
}
