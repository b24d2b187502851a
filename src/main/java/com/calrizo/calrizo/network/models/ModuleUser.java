/*
 * Links one user to one module with a role label and three role flags. All fields are final and
 * are set either by the constructor or by Gson, so instances do not change after creation.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class ModuleUser {
    @SerializedName("id")
    private final int id;

    @SerializedName("user")
    private final UserResponse userResponse;

    @SerializedName("module")
    private final ModuleResponse module;

    @SerializedName("role_label")
    private final String roleLabel;

    /**
     * The three role flags are independent booleans; nothing here stops a user from being both
     * manager and participant.
     */
    @SerializedName("is_manager")
    private final boolean isManager;

    @SerializedName("is_participant")
    private final boolean isParticipant;

    @SerializedName("is_responsible")
    private final boolean isResponsible;

    /**
     * The three flags come before roleLabel, which differs from the field order, so positional
     * arguments must follow this signature.
     */
    public ModuleUser(int id, UserResponse userResponse, ModuleResponse module, boolean isManager, boolean isParticipant,
                      boolean isResponsible, String roleLabel) {
        this.id = id;
        this.userResponse = userResponse;
        this.module = module;
        this.isManager = isManager;
        this.isParticipant = isParticipant;
        this.isResponsible = isResponsible;
        this.roleLabel = roleLabel;
    }

    public int getId() {
        return id;
    }

    public ModuleResponse getModule() {
        return module;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public UserResponse getUserResponse() {
        return userResponse;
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
}
