package com.calrizo.calrizo.ui.community.filter.filteroverview;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;
import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the overview with its host's filter state.
 */
@Module
public class FilterOverviewModule {
    private final FilterOverviewFragment fragment;

    public FilterOverviewModule(FilterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    CommunityFilterRouter getRouter() {
        return fragment.getActivity() instanceof CommunityFilterRouter ? (CommunityFilterRouter) fragment.getActivity() : CommunityFilterRouter.NO_OP;
    }

    @Provides
    FilterSelection provideModel() {
        return getRouter().createFilterState();
    }
}
