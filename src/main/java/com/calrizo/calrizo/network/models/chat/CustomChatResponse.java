/*
 * Optional custom data of a conversation. A non-empty group name or module id marks the
 * conversation as a group or module chat.
 */
package com.calrizo.calrizo.network.models.chat;

import com.google.gson.annotations.SerializedName;

public class CustomChatResponse {
    @SerializedName("moduleId")
    private String moduleId;
    @SerializedName("groupName")
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public String getModuleId() {
        return moduleId;
    }
}
