package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

/**
 * Sets the injected presenter on {@link ItemDetailsActivity}.
 */
public final class ItemDetailsPresenterInjector {

    /**
     * Must run before onCreate reaches initToolbar, which reads the presenter.
     */
    public static void injectPresenter(ItemDetailsActivity activity, ItemDetailsPresenter presenter) {
        activity.presenter = presenter;
    }

}
