/*
 * Holds the module list's filter as a LiveData of ModuleFilter and derives the module list from
 * it. Each setter takes the current filter, or a new default one, changes one part and publishes
 * it again, which makes switchMap run RealmQueries.getUserModulesByTags with all four criteria.
 * Because every part lives in one object, setting the name keeps the code and tags and vice versa.
 * modules emits nothing until a filter is first published.
 */
package com.calrizo.calrizo.ui.modulelist.views;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;

import java.util.List;

public class FilterModulesViewModel extends ViewModel {

    private MutableLiveData<ModuleFilter> filterState = new MutableLiveData<>();

    public LiveData<List<ModuleDb>> modules;

    public FilterModulesViewModel() {
        loadModules();
    }

    private void loadModules() {

        // Re-runs the module query whenever the filter state changes
        modules = Transformations.switchMap(filterState, state -> {
            // switchMap calls this only after a value is published, but setFilter(null) can
            // publish null, so the default ModuleFilter (type -1, empty name and code, no tags)
            // stands in.
            ModuleFilter moduleFilter = filterState.getValue();

            if (moduleFilter == null){
                moduleFilter = new ModuleFilter();
            }

            return RealmQueries.getUserModulesByTags(moduleFilter.getFilterType(),
                    moduleFilter.getCodeFilter(), moduleFilter.getNameFilter(), moduleFilter.getTags());
        });
    }

    /**
     * Replaces the whole filter, dropping any name, code or tags set before.
     */
    public void setFilter(ModuleFilter moduleFilter){
        filterState.setValue(moduleFilter);
    }

    public void setNameFilter(String name){
        // Changes the existing object in place and sets it again; setValue notifies observers even
        // when it is the same instance.
        ModuleFilter moduleFilter = filterState.getValue();

        if (moduleFilter == null){
            moduleFilter = new ModuleFilter();
        }

        moduleFilter.setNameFilter(name);
        filterState.setValue(moduleFilter);
    }

    /**
     * The status the list is filtered by, "" for all.
     */
    public String getCodeFilter(){
        ModuleFilter moduleFilter = filterState.getValue();
        return moduleFilter != null ? moduleFilter.getCodeFilter() : "";
    }

    public void setCodeFilter(String code){
        ModuleFilter moduleFilter = filterState.getValue();

        if (moduleFilter == null){
            moduleFilter = new ModuleFilter();
        }

        moduleFilter.setCodeFilter(code);
        filterState.setValue(moduleFilter);
    }

    public void setTags(List<ModuleTagsDb> tags){
        ModuleFilter moduleFilter = filterState.getValue();

        if (moduleFilter == null){
            moduleFilter = new ModuleFilter();
        }

        moduleFilter.setTags(tags);
        // postValue hands the value to the main thread later, unlike the other setters, so it can
        // be called off the main thread; when no filter existed before, getters still see null
        // until that runs.
        filterState.postValue(moduleFilter);
    }

    /**
     * filterType replaces the current type. The name, code and tag filters of an existing filter
     * are kept.
     */
    public void setFilterType(int filterType) {
        ModuleFilter moduleFilter = filterState.getValue();
        // Built fresh because the type is set only through the constructor; the other three parts
        // are then copied over when a filter exists.
        ModuleFilter typedFilter = new ModuleFilter(filterType);

        if (moduleFilter != null){
            typedFilter.setNameFilter(moduleFilter.getNameFilter());
            typedFilter.setCodeFilter(moduleFilter.getCodeFilter());
            typedFilter.setTags(moduleFilter.getTags());
        }

        filterState.setValue(typedFilter);
    }
}
