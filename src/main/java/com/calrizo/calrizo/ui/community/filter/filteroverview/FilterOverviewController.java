package com.calrizo.calrizo.ui.community.filter.filteroverview;

import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragment;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;

import java.util.List;

/**
 * Handles the overview's clicks: a group opens its option list, a reset clears it.
 */
public class FilterOverviewController {
    private final FilterOverviewModule module;
    private final FilterOverviewPresenter presenter;

    public FilterOverviewController(FilterOverviewModule module, FilterOverviewPresenter presenter) {
        this.module = module;
        this.presenter = presenter;
    }

    public List<FilterGroup> getGroups() {
        return presenter.getGroups();
    }

    public int countChecked(FilterGroup group) {
        return presenter.countChecked(group);
    }

    public void openGroup(FilterGroup group) {
        module.getRouter().replaceFragment(FilterListFragment.TAG, FilterListFragment.newInstance(group), true, true);
    }

    public void resetGroup(FilterGroup group) {
        module.getRouter().removeFilter(group);
    }
}
