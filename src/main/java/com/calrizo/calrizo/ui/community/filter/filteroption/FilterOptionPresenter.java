package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.network.models.FilterModelResponse;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

/**
 * Toggles the options of one group; applying hands the group back to the filter screen.
 */
public class FilterOptionPresenter {
    private final FilterOptionView view;
    private final CommunityFilterRouter helper;
    private final FilterGroup model;

    public FilterOptionPresenter(FilterOptionView view, CommunityFilterRouter helper, FilterGroup model) {
        this.view = view;
        this.helper = helper;
        this.model = model;
    }

    public void showOptions() {
        view.showOptions(model.getFilters());
    }

    public void toggle(FilterModelResponse option) {
        option.toggleChecked();
    }

    public void apply() {
        helper.applyFilter(model);
    }
}
