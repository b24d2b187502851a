/*
 * Wraps FilterPresenter so the activity reaches it through one object. Every method forwards
 * unchanged to the presenter, and getTask exposes the presenter itself as a TaskCallback for retry
 * and cancel.
 */
package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

/**
 * What the filter activity routes its fragments' requests through.
 */
public class FilterController {
    private final FilterPresenter presenter;

    public FilterController(FilterPresenter presenter) {
        this.presenter = presenter;
    }

    public TaskCallback getTask() {
        return presenter;
    }

    /**
     * getState and getResult are separate presenter calls: the activity uses the first to let
     * fragments read the selection and the second when closing.
     */
    public FilterSelection getState() {
        return presenter.getState();
    }

    public void applyFilter(FilterGroup group) {
        presenter.applyFilter(group);
    }

    public void removeFilter(FilterGroup group) {
        presenter.removeFilter(group);
    }

    public FilterSelection getResult() {
        return presenter.getResult();
    }
}
