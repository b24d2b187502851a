/*
 * Holds a search term with sort and paging options. The only constructor sets the term and leaves
 * the other four null, and no shown member sets them later, so their getters return null.
 */
package com.calrizo.calrizo.network.models;

public class SearchNodesRequest {

    private String queryBy;
    private String sortBy;
    private String sortDirection;
    /**
     * Being Integer rather than int, pageNumber and pageSize can hold null instead of 0.
     */
    private Integer pageNumber;
    private Integer pageSize;

    public SearchNodesRequest(String queryBy) {
        this.queryBy = queryBy;
        this.sortBy = null;
        this.sortDirection = null;
        this.pageNumber = null;
        this.pageSize = null;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getQueryBy() {
        return queryBy;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortDirection() {
        return sortDirection;
    }
}
