/*
 * Writes the presenter straight into the fragment's package-visible field, replacing any value set
 * before.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

public final class CollaborationFragmentMembersInjector {

    public static void injectPresenter(CollaborationFragment instance, CollaborationPresenter presenter) {
        instance.presenter = presenter;
    }
}
