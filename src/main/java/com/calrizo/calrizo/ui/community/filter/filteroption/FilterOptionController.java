package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.network.models.FilterModelResponse;

/**
 * Handles the option list's clicks through its presenter.
 */
public class FilterOptionController {
    private final FilterOptionPresenter presenter;

    public FilterOptionController(FilterOptionPresenter presenter) {
        this.presenter = presenter;
    }

    public void onShow() {
        presenter.showOptions();
    }

    public void onOptionClicked(FilterModelResponse option) {
        presenter.toggle(option);
    }

    public void onApply() {
        presenter.apply();
    }
}
