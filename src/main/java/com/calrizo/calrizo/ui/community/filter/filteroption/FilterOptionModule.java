package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the option list with its view, its host and the group from its arguments.
 */
@Module
public class FilterOptionModule {
    private final FilterListFragment fragment;

    public FilterOptionModule(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    FilterOptionView provideView() {
        return fragment;
    }

    @Provides
    CommunityFilterRouter provideHelper() {
        return fragment.getActivity() instanceof CommunityFilterRouter ? (CommunityFilterRouter) fragment.getActivity() : CommunityFilterRouter.NO_OP;
    }

    @Provides
    FilterGroup provideModel() {
        final FilterGroup group = fragment.getArguments() != null ? fragment.getArguments().getParcelable("arg_group") : null;
        return group != null ? group : new FilterGroup();
    }
}
