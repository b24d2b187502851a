/*
 * Carries the page, search names, per-category filter values and the current FilterSelection for a
 * community member lookup. It turns them into the filter fields, search parameters and sort
 * parameters that CommunityMembersUseCaseImpl sends to the api.
 */
package com.calrizo.calrizo.community.usecase.members;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * data class for "advanced search" feature of community
 */

public class CommunityMemberQuery {

    private List<String> searchNames;
    private List<String> programmes;
    private List<String> companies;
    private List<String> jobs;
    private List<String> industries;
    private List<String> offices;
    private FilterSelection filter;
    /**
     * Holds the page number passed to the constructor; getPage returns it.
     */
    private int fieldsFilter;
    /**
     * sortBy and sortOrder have no setters, so every query asks for "firstName" in "asc" order.
     */
    private String sortBy = "firstName";
    private String sortOrder = "asc";

    public CommunityMemberQuery(int page, List<String> searchNames,
                                List<String> programmes, List<String> companies,
                                List<String> jobs, List<String> industries,
                                List<String> offices, FilterSelection filter){
        this. fieldsFilter = page;
        this.searchNames = searchNames;
        this.programmes = programmes;
        this.companies = companies;
        this.jobs = jobs;
        this.industries = industries;
        this.offices = offices;
        this.filter = filter;
    }

    public AdvancedSearchQuery getFilterFields() {
        // Each of the five lists goes in under its bracketed key exactly as held, with no null or
        // empty check.
        AdvancedSearchQuery filterData = new AdvancedSearchQuery(new HashMap<>());
        filterData.put("filter[programmes][]", programmes);
        filterData.put("filter[companies][]", companies);
        filterData.put("filter[jobs][]", jobs);
        filterData.put("filter[industries][]", industries);
        filterData.put("filter[offices][]", offices);
        return filterData;
    }

    public FilterSelection getFilter() {
        // Falls back to a fresh empty FilterSelection so that callers such as
        // CommunityMembersUseCaseImpl can call methods on the result without a null check; the
        // fallback is not stored in the field.
        return filter == null ? new FilterSelection() : filter;
    }

    public int getPage() {
        return fieldsFilter;
    }

    public Map<String, String> getSearchParams() {
        Map<String, String> map = new HashMap<>();
        for (String search : searchNames) {
            map.put("search[name]", search);
        }
        return map;
    }

    public void setFilter(FilterSelection filter) {
        this.filter = filter;
    }

    public Map<String, String> getSortParams() {
        Map<String, String> map = new HashMap<>();
        map.put("sortBy", sortBy);
        map.put("sortOrder", sortOrder);
        return map;
    }
}
