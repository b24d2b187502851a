/*
 * Callbacks through which script actions reach the app; the delegate registry keeps them, and a
 * boolean result tells the caller whether this delegate handled the request.
 */
package com.pspdfkit.framework;

/**
 * What a document's JavaScript asks of the app: opening a URL, writing a mail, printing and
 * moving between pages. Each method returns whether the app did it.
 */
public interface JsPlatformDelegate {

    /** The page shown now, or null when no page is known. */
    Integer getPageIndex();

    boolean handleUrl(String url);

    boolean handleMail(JsMailParams jsMailParams);

    boolean handlePrint(PrintSettings jsPrintParams);

    /** Moves from the given page by the given number of pages. */
    boolean goToPage(int page, int delta);

    boolean goToPage(int page);
}
