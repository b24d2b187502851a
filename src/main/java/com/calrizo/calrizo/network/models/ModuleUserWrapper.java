/*
 * Gson wrapper for one page of module users together with its pagination block.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleUserWrapper {

    @SerializedName("data")
    private List<ModuleUser> moduleUsers;

    @SerializedName("pagination")
    private Pagination pagination;

    public ModuleUserWrapper(List<ModuleUser> moduleUsers) {
        this.moduleUsers = moduleUsers;
    }

    public List<ModuleUser> getModuleUsers() {
        return moduleUsers;
    }

    public int getPageCount() {
        // Falls back to 1 when pagination is absent or reports zero or fewer pages, so callers
        // always see at least one page. For example, number_of_pages 0 gives 1, and 5 gives 5.
        if (pagination != null && pagination.getNumberOfPages() > 0) return pagination.getNumberOfPages();
        else return 1;
    }

    /**
     * Replaces the user list while keeping the pagination data unchanged.
     */
    public void setModuleUsers(List<ModuleUser> moduleUsers) {
        this.moduleUsers = moduleUsers;
    }
}
