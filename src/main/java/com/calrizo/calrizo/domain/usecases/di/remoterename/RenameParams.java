/*
 * Holds the server node id to rename and the name it should get. Both are fixed at construction
 * and read by RemoteRenameAction.
 */
package com.calrizo.calrizo.domain.usecases.di.remoterename;

public class RenameParams {
    private final String nodeId;
    private final String newName;

    public RenameParams(String nodeId, String newName) {
        this.nodeId = nodeId;
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }

    public String getNodeId() {
        return nodeId;
    }
}
