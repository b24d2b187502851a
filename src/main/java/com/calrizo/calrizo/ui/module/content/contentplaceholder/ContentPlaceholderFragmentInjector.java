/*
 * Hands a presenter to a fragment by setting the fragment's presenter field directly.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

public final class ContentPlaceholderFragmentInjector {
    public static void injectPresenter(ContentPlaceholderFragment fragment, ContentPlaceholderPresenter presenter) {
        fragment.presenter = presenter;
    }
}
