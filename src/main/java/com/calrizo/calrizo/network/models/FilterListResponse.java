/*
 * Gson target holding five filter lists: companies, industries, jobs, offices and programmes.
 * Every getter swaps a missing list for a new empty one, so callers can iterate without null
 * checks.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterListResponse {
    @SerializedName("companies")
    private List<FilterModelResponse> companiesFilter;

    @SerializedName("industries")
    private List<FilterModelResponse> industriesFilter;

    @SerializedName("jobs")
    private List<FilterModelResponse> jobsFilter;

    @SerializedName("offices")
    private List<FilterModelResponse> officesFilter;

    @SerializedName("programmes")
    private List<FilterModelResponse> cohortFilter;

    public List<FilterModelResponse> getCohortFilter() {
        // The fallback list is created fresh on each call and never stored, so items added to it
        // are lost.
        return cohortFilter == null ? new ArrayList<>() : cohortFilter;
    }

    public List<FilterModelResponse> getCompaniesFilter() {
        return companiesFilter == null ? new ArrayList<>() : companiesFilter;
    }

    public List<FilterModelResponse> getIndustriesFilter() {
        return industriesFilter == null ? new ArrayList<>() : industriesFilter;
    }

    public List<FilterModelResponse> getJobsFilter() {
        return jobsFilter == null ? new ArrayList<>() : jobsFilter;
    }

    public List<FilterModelResponse> getOfficesFilter() {
        return officesFilter == null ? new ArrayList<>() : officesFilter;
    }
}
