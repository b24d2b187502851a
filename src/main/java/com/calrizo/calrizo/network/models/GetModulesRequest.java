/*
 * Holds parameters for list queries: the user, an optional module, paging, sort order and search
 * text. Each constructor fills a different subset, and any field it skips stays null. The three-,
 * two- and four-argument forms set a page size of 20 through setLimit. The first two of those sort
 * by "m.status" and the four-argument form sorts by "u.firstName", all ascending.
 */
package com.calrizo.calrizo.network.models;

public class GetModulesRequest {

    private String accessToken;
    private Integer userId;
    private Integer moduleId;
    private Integer page;
    private Integer limit;
    private String sortBy;
    private String sortOrder;
    private String search;

    public GetModulesRequest(String accessToken, Integer userId, Integer page) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.moduleId = null;
        this.page = page;
        setLimit();
        this.sortBy = "m.status";
        this.sortOrder = "asc";
        this.search = null;
    }

    public GetModulesRequest(Integer userId, Integer page) {
        this.accessToken = null;
        this.userId = userId;
        this.moduleId = null;
        this.page = page;
        setLimit();
        this.sortBy = "m.status";
        this.sortOrder = "asc";
        this.search = null;
    }

    /**
     * accessToken is left null here, while search comes from the caller.
     */
    public GetModulesRequest(Integer userId, Integer moduleId, Integer page, String search) {
        this.userId = userId;
        this.moduleId = moduleId;
        this.page = page;
        setLimit();
        this.sortBy = "u.firstName";
        this.sortOrder = "asc";
        this.search = search;
    }

    /**
     * The caller chooses the limit and the sort; accessToken and search stay null.
     */
    public GetModulesRequest(Integer userId, Integer moduleId, Integer page, Integer limit, String sortBy, String sortOrder) {
        this.userId = userId;
        this.moduleId = moduleId;
        this.page = page;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
    }

    /**
     * Only userId is set; every other field is null, so the request carries no module, paging,
     * sort or search values.
     */
    public GetModulesRequest(Integer userId) {
        this.userId = userId;
        this.moduleId = null;
        this.page = null;
        this.limit = null;
        this.sortBy = null;
        this.sortOrder = null;
        this.search = null;
    }

    /**
     * The one place that sets the default page size shared by three constructors.
     */
    private void setLimit() {
        this.limit = 20;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public Integer getPage() {
        return page;
    }

    public String getSearch() {
        return search;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Integer getUserId() {
        return userId;
    }

}
