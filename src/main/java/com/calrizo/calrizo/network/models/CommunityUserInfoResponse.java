/*
 * Gson-mapped profile of one community member, exposing the raw fields plus two derived values.
 * The avatar field holds only a file name, which getAvatar joins onto a caller-given base URL. The
 * industry field holds an id as text, which getIndustryName resolves against the entries of a
 * filter group.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;
import com.calrizo.calrizo.ui.community.filter.model.IdListFilterGroup;

public class CommunityUserInfoResponse {

    @SerializedName("name")
    private String fullName;

    @SerializedName("main_cohort")
    private String mainCohort;

    @SerializedName("main_cohort_end_date")
    private String cohortEndDate;

    @SerializedName("job")
    private String job;

    @SerializedName("office")
    private String office;

    @SerializedName("company")
    private String company;

    @SerializedName("phone")
    private String phone;

    @SerializedName("company_email")
    private String companyEmail;

    @SerializedName("social_media")
    private SocialMediaResponse socialMediaResponse;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("id")
    private int id;

    @SerializedName("industry")
    private String industry;


    public String getAvatar(String avatarUrl) {
        // Inserts a fixed path segment between the base and the file name. For example, base "x"
        // and avatar "a.png" give "x/bundles/calrizo/images/a.png", so the base should carry no
        // trailing slash.
        return avatarUrl + "/bundles/calrizo/images/" + avatar;
    }

    public String getCohortEndDate() {
        return cohortEndDate;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryName(IdListFilterGroup industryListResponse) {
        for (FilterModelResponse filterModelResponse : industryListResponse.getFilters()) {
            // Compares each filter's int id, turned into text, with the stored industry string, so
            // id 7 matches "7" but not "07"; the first match wins.
            if (String.valueOf(filterModelResponse.getId()).equals(industry)) return filterModelResponse.getFilterName();
        }
        // When no filter matches, the result is an empty name rather than null.
        return "";
    }

    public String getJob() {
        return job;
    }

    public String getMainCohort() {
        return mainCohort;
    }

    public String getOffice() {
        return office;
    }

    public String getPhone() {
        return phone;
    }

    public SocialMediaResponse getSocialMediaResponse() {
        return socialMediaResponse;
    }
}
