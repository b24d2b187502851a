/*
 * Stores one root id string per module id in its own Realm class, apart from ModuleRootIdDb, with
 * the module id as primary key so each module has at most one row.
 */
package com.calrizo.calrizo.data.realmmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModuleSharedRootIdDb extends RealmObject {
    @PrimaryKey
    private int moduleId;
    private String rootId;

    @SuppressWarnings("unused")
    public ModuleSharedRootIdDb() {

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
