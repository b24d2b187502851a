/*
 * Callbacks that ModuleListAdapter fires on every registered listener when a module card or one of
 * its tags is tapped.
 */
package com.calrizo.calrizo.ui.modulelist.adapter;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;

public interface ModuleListListener {
    void onModuleClick(ModuleDb module);

    void onTagClick(ModuleTagsDb tag);
}
