/*
 * Holds the inputs for a node search: an optional root node id, the query text, and the module and
 * table ids used to find the root when none is given. Only the query can be replaced after
 * construction, and its getter is package-private, so SearchNodesAction reads it.
 */
package com.calrizo.calrizo.domain.usecases.di.search;

public class SearchParams {
    private int tableId;
    private int moduleId;
    private String rootNodeId;
    private String searchQuery;

    public SearchParams(String rootNodeId, String searchQuery,
                        int moduleId,
                        int tableId) {
        this.rootNodeId = rootNodeId;
        this.searchQuery = searchQuery;
        this.moduleId = moduleId;
        this.tableId = tableId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getTableId() {
        return tableId;
    }

    public String getRootNodeId() {
        return rootNodeId;
    }

    String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String q) {
        searchQuery = q;
    }
}
