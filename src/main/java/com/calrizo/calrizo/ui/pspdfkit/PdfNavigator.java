package com.calrizo.calrizo.ui.pspdfkit;

/**
 * What the PDF screen's presenter asks of the screen.
 */
public interface PdfNavigator {

    /**
     * Writes the document's changes into the file.
     */
    void saveDocument();

    /**
     * Closes the screen, telling the caller whether the file was changed.
     */
    void finishWithResult(boolean changed);
}
