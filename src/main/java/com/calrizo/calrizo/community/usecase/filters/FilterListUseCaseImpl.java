/*
 * Fetches the community filter lists from CommunityApi and packs them into a FilterSelection.
 * execute requests the list with the query string inherited from BaseRealmAccessor, then runs each
 * of the five groups through keepNamedFilters before building the selection.
 */
package com.calrizo.calrizo.community.usecase.filters;

import android.text.TextUtils;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.FilterListResponse;
import com.calrizo.calrizo.network.models.FilterModelResponse;
import com.calrizo.calrizo.api.community.CommunityApi;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import java.util.ArrayList;
import java.util.List;

public class FilterListUseCaseImpl extends BaseRealmAccessor implements FilterListUseCase {

    private final CommunityApi api;

    FilterListUseCaseImpl(CommunityApi api) {
        this.api = api;
    }

    /**
     * Returns a new list of the responses whose filter name is neither null nor empty, in their
     * original order; a null input list yields an empty list. Example: entries named "Cohort A",
     * "" and null keep only the "Cohort A" entry.
     */
    private List<FilterModelResponse> keepNamedFilters(
            List<FilterModelResponse> responses) {
        List<FilterModelResponse> filtered = new ArrayList<>();
        if (responses == null) {
            return filtered;
        }
        for (FilterModelResponse response : responses) {
            if (TextUtils.isEmpty(response.getFilterName())) {
                continue;
            }
            filtered.add(response);
        }
        return filtered;
    }

    @Override
    public FilterSelection execute(Void params) throws Throwable{
        FilterListResponse filterListResponse = api.getFilterList(queryString());
        // The groups are passed by position as cohort, companies, jobs, industries, offices;
        // reordering these lines would put lists into the wrong FilterSelection slots.
        return new FilterSelection(
                keepNamedFilters(filterListResponse.getCohortFilter()),
                keepNamedFilters(filterListResponse.getCompaniesFilter()),
                keepNamedFilters(filterListResponse.getJobsFilter()),
                keepNamedFilters(filterListResponse.getIndustriesFilter()),
                keepNamedFilters(filterListResponse.getOfficesFilter())
        );

    }
}
