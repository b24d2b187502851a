/*
 * Bundles a record id, its module id and a status value for the status and rename-status updaters.
 */
package com.calrizo.calrizo.files.status;

public class FileStatusRequest {

    private String id;
    private int moduleId;
    private int status;

    /**
     * The order here is id, moduleId, status, while both updaters pass these values on as
     * moduleId, id, status.
     */
    public FileStatusRequest(String id, int moduleId, int status) {
        this.id = id;
        this.moduleId = moduleId;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getModuleId() {
        return moduleId;
    }
}
