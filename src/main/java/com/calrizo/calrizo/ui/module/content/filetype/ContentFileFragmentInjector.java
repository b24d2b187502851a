/*
 * Sets the fragment's presenter field directly from outside the fragment.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

public final class ContentFileFragmentInjector {
    public static void injectPresenter(ContentFileFragment target, ContentFilePresenterContract presenter) {
        target.presenter = presenter;
    }
}
