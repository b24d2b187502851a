/*
 * Contract that a filter screen uses to swap fragments, get a FilterSelection to work on, and
 * apply, remove or close filters. NO_OP implements every method as an empty body, except
 * createFilterState, which returns a new FilterSelection. A caller holding NO_OP can therefore
 * call any method without a null check, and nothing happens.
 */
package com.calrizo.calrizo.ui.community.listeners;

import androidx.fragment.app.Fragment;

import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

public interface CommunityFilterRouter {

    void replaceFragment(String currentTag, Fragment fragment, boolean withAnimation, boolean addToBackStack);

    FilterSelection createFilterState();

    void applyFilter(FilterGroup filterGroup);

    void removeFilter(FilterGroup filterGroup);

    void closeFilter();

    CommunityFilterRouter NO_OP = new CommunityFilterRouter() {
        @Override
        public void replaceFragment(String currentTag, Fragment fragment, boolean withAnimation, boolean addToBackStack) {

        }

        @Override
        public FilterSelection createFilterState() {
            // A new object on each call, so two callers of NO_OP never share filter state.
            return new FilterSelection();
        }

        @Override
        public void applyFilter(FilterGroup filterGroup) {

        }

        @Override
        public void removeFilter(FilterGroup filterGroup) {

        }

        @Override
        public void closeFilter() {

        }
    };
}
