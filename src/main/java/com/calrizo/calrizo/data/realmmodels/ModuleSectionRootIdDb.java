/*
 * Maps a section id, the Realm primary key, to its module id and a root id string. Only the
 * section id is the key, so several sections can point at the same module, each with its own root
 * id.
 */
package com.calrizo.calrizo.data.realmmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModuleSectionRootIdDb extends RealmObject {
    @PrimaryKey
    private int sectionId;
    private int moduleId;
    private String rootId;

    @SuppressWarnings("unused")
    public ModuleSectionRootIdDb() {

    }

    /**
     * Fills all three fields in one step.
     */
    public ModuleSectionRootIdDb(int sectionId, int moduleId, String rootId) {
        this.sectionId = sectionId;
        this.moduleId = moduleId;
        this.rootId = rootId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getRootId() {
        return rootId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
