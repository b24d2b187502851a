/*
 * Recursive tree node from the server: metadata for one file or folder plus its child nodes, each
 * of which is itself a NodeResponse.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NodeResponse {
    @SerializedName("metadata")
    private FileMetadataResponse metadataResponse;
    @SerializedName("nodes")
    private List<NodeResponse> nodeResponses;

    public FileMetadataResponse getMetadata() {
        return metadataResponse;
    }

    public String getNodeId() {
        // Missing metadata yields an empty id instead of a NullPointerException.
        if (metadataResponse == null) return "";
        else return metadataResponse.getNodeId();
    }

    public List<NodeResponse> getNodeResponses() {
        return nodeResponses;
    }
}
