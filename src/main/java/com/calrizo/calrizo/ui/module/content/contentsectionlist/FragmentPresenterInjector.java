/*
 * Casts the given object to SectionPresenter and stores it in the fragment's presenter field.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

public final class FragmentPresenterInjector {

    public static void injectPresenter(ContentSectionListFragment fragment, Object presenter) {
        fragment.presenter = (SectionPresenter) presenter;
    }
}
