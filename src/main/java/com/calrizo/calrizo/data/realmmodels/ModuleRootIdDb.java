/*
 * Maps a module id, the Realm primary key, to a single root id string, so each module has at most
 * one row.
 */
package com.calrizo.calrizo.data.realmmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModuleRootIdDb extends RealmObject {
    @PrimaryKey
    private int moduleId;
    private String rootId;

    @SuppressWarnings("unused")
    public ModuleRootIdDb() {

    }

    public int getModuleId() {
        return moduleId;
    }

    public String getRootId() {
        return rootId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }
}
