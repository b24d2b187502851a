/*
 * Holds one user's membership in a module as a Realm row keyed by its id. The row carries role
 * flags, a role label, the linked user and module objects, and their ids kept beside them. The
 * constructor that takes a network ModuleUser builds new user and module objects from the nested
 * responses and copies their ids into userId and moduleId, so links and ids start in step. After
 * that, each setter changes only its own field, so a caller replacing a link must update the
 * matching id too.
 */
package com.calrizo.calrizo.data.realmmodels;

import com.calrizo.calrizo.network.models.ModuleUser;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModuleUserDb extends RealmObject {
    @PrimaryKey
    private int id;
    private boolean isManager;
    private boolean isParticipant;
    private boolean isResponsible;
    private ModuleDb module;
    private int moduleId;
    private String roleLabel;
    private UserDb userDb;
    private int userId;

    public ModuleUserDb() {
    }

    /**
     * Equality and hashCode both use only the id, so two rows with the same id count as equal
     * whatever their flags or links, which keeps hash-based sets consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ModuleUserDb
                && id == ((ModuleUserDb) o).getId();
    }

    public int getId() {
        return id;
    }

    public ModuleDb getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public UserDb getUserDb() {
        return userDb;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isParticipant() {
        return isParticipant;
    }

    public boolean isResponsible() {
        return isResponsible;
    }

    public void setManager(final boolean manager) {
        isManager = manager;
    }

    public void setModule(final ModuleDb module) {
        this.module = module;
    }

    public void setModuleId(final int moduleId) {
        this.moduleId = moduleId;
    }

    public void setParticipant(final boolean participant) {
        isParticipant = participant;
    }

    public void setResponsible(final boolean responsible) {
        isResponsible = responsible;
    }

    public void setRoleLabel(final String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public void setUserDb(final UserDb userDb) {
        this.userDb = userDb;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    /**
     * Reads the nested user response and module twice each. Both must be non-null or construction
     * ends in a NullPointerException.
     */
    public ModuleUserDb(final ModuleUser moduleUser) {
        this.id = moduleUser.getId();
        this.userDb = new UserDb(moduleUser.getUserResponse());
        this.module = new ModuleDb(moduleUser.getModule());
        this.isManager = moduleUser.isManager();
        this.isParticipant = moduleUser.isParticipant();
        this.isResponsible = moduleUser.isResponsible();
        this.roleLabel = moduleUser.getRoleLabel();
        this.userId = moduleUser.getUserResponse().getId();
        this.moduleId = moduleUser.getModule().getId();
    }
}
