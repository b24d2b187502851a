package com.calrizo.calrizo.ui.module.more;

/**
 * Assigns the presenter field of a MoreFragment.
 */
public final class MoreFragmentInjections {
    public static void injectPresenter(MoreFragment fragment, ModulePresenter presenter) {
        fragment.presenter = presenter;
    }
}
