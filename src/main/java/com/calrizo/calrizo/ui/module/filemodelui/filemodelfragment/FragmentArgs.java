/*
 * Reads the module and folder back from a fragment's arguments, using the keys that
 * FileModelFragment.createArguments writes, and loads them through RealmQueries.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import androidx.fragment.app.Fragment;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import java.util.Objects;

public class FragmentArgs {
    protected FileModel getFolder(Fragment fragment) {
        // Returns null when there is no fragment, no arguments or no folder id; otherwise returns
        // whatever findFileById gives.
        if(fragment != null && fragment.getArguments() != null  && fragment.getArguments().getString("arg_folder", null) != null) {
            String folderId = Objects.requireNonNull(fragment.getArguments()).getString("arg_folder");
            if (folderId != null) {
                return RealmQueries.findFileById(folderId);
            }
        }
        return null;
    }

    protected ModuleDb getModuleDb(Fragment fragment) {
        if(fragment != null && fragment.getArguments()!=null) {
            // A missing arg_module reads as -1. An id that RealmQueries cannot find yields a new
            // empty ModuleDb, while no fragment or no arguments yields null.
            ModuleDb module = RealmQueries.getModuleById(fragment.getArguments()
                    .getInt("arg_module", -1));
            return module == null ? new ModuleDb() : module;
        } else {
            return null;
        }
    }
}
