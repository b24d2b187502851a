/*
 * A mutable holder for the four criteria of the module query: a type number, a name, a status code
 * and a list of tags. FilterModulesViewModel changes one instance in place and republishes it, so
 * any reference kept elsewhere sees the same changes.
 */
package com.calrizo.calrizo.ui.modulelist.views;

import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;

import java.util.ArrayList;
import java.util.List;

public class ModuleFilter {

    private int filterType;

    private String nameFilter;
    private String codeFilter;

    private List<ModuleTagsDb> tags;

    public ModuleFilter() {
        // -1 is the type used when no type has been chosen.
        filterType = -1;

        nameFilter = "";
        codeFilter = "";
        tags = new ArrayList<>();
    }

    /**
     * Unlike the no-argument constructor, this one leaves tags unset, so they stay null until
     * setTags is called.
     */
    public ModuleFilter(int filterType) {
        this.filterType = filterType;

        nameFilter = "";
        codeFilter = "";
    }

    public String getCodeFilter() {
        return codeFilter;
    }

    public void setCodeFilter(String codeFilter) {
        this.codeFilter = codeFilter;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public List<ModuleTagsDb> getTags() {
        return tags;
    }

    public void setTags(List<ModuleTagsDb> tags) {
        this.tags = tags;
    }

    public int getFilterType() {
        return filterType;
    }
}
