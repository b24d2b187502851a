/*
 * Assigns the presenter straight into the fragment's package-private field.
 */
package com.calrizo.calrizo.ui.community;

public final class CommunityPresenterInjector {

    public static void injectPresenter(CommunityFragment fragment, CommunityPresenter presenter) {
        fragment.presenter = presenter;
    }
}
