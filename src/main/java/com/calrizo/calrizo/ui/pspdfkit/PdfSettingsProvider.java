/*
 * Hands the module's starting page index, or 0 without extras, to the graph.
 */
package com.calrizo.calrizo.ui.pspdfkit;

public final class PdfSettingsProvider {

    public static int provide(PdfModule module) {
        return module.provideSettings();
    }
}
