/*
 * Provides a do-nothing delegate for script actions: it reports no current page (null) and returns
 * false from every URL, mail, print and page navigation request, so callers treat each request as
 * not handled.
 */
package com.pspdfkit.framework;

/**
 * Empty implementation of {@link JsPlatformDelegate}.
 */
public class EmptyJsActionHandler implements JsPlatformDelegate {

    @Override
    public Integer getPageIndex() {
        return null;
    }

    @Override
    public boolean handleUrl(String url) {
        return false;
    }

    @Override
    public boolean handleMail(JsMailParams jsMailParams) {
        return false;
    }

    @Override
    public boolean handlePrint(PrintSettings jsPrintParams) {
        return false;
    }

    @Override
    public boolean goToPage(int page, int delta) {
        return false;
    }

    @Override
    public boolean goToPage(int page) {
        return false;
    }
}
