/*
 * Carries the server's module users for one module together with role filters, which
 * ModuleUsersLocalSyncer reads to decide which local rows to delete.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import java.util.ArrayList;
import java.util.List;

public class ModuleUserWrapperParams {
    private ModuleUserWrapper wrapper;
    private int moduleId;
    /**
     * The role filters are nullable and null means no filter; the constructor sets only
     * isParticipant, to true.
     */
    private Boolean isManager;
    private Boolean isParticipant;
    private Boolean isResponsible;

    public ModuleUserWrapperParams(ModuleUserWrapper wrapper, int moduleId) {
        this.wrapper = wrapper;
        this.moduleId = moduleId;
        isManager = null;
        isParticipant = true;
        isResponsible = null;
    }

    public int getModuleId() {
        return moduleId;
    }

    /**
     * Returns an empty list when the wrapper or its list is null, so callers can loop over the
     * result without checks.
     */
    public List<ModuleUser> getModuleUsers() {
        if (wrapper != null && wrapper.getModuleUsers() != null) {
            return wrapper.getModuleUsers();
        }
        return new ArrayList<>();
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public Boolean getIsParticipant() {
        return isParticipant;
    }

    Boolean getIsResponsible() {
        return isResponsible;
    }
}
