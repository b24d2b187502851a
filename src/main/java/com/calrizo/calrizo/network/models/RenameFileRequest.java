/*
 * Gson writes the new name plus a rename_on_conflict flag; the only constructor always sets that
 * flag to true, and there are no getters.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for renaming a file.
 */

public class RenameFileRequest {
    @SerializedName("name")
    private final String name;
    @SerializedName("rename_on_conflict")
    private final boolean renameOnConflict;

    public RenameFileRequest(String name) {
        this.name = name;
        this.renameOnConflict = true;
    }
}
