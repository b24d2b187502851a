/*
 * Contract for a view that reports and moves to a document page.
 */
package com.pspdfkit.ui.navigation;

public interface PageNavigator {
    void beginNavigation();

    void endNavigation();

    int getPageCount();

    int getPageIndex();

    void setPageIndex(int pageIndex);
}
