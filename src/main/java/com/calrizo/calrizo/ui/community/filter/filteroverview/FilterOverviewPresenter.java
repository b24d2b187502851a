package com.calrizo.calrizo.ui.community.filter.filteroverview;

import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import java.util.Arrays;
import java.util.List;

/**
 * The five filter groups of the current state, in the order the server lists them: cohort, company,
 * job, industry, office.
 */
public class FilterOverviewPresenter {
    private final FilterSelection model;

    public FilterOverviewPresenter(FilterSelection model) {
        this.model = model;
    }

    public List<FilterGroup> getGroups() {
        return Arrays.asList(model.getIdGroup(), model.getBasicGroup(), model.getExtraGroup(), model.getIdListGroup(), model.getOtherGroup());
    }

    public int countChecked(FilterGroup group) {
        return model.countChecked(group);
    }
}
