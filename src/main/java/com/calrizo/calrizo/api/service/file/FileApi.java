/*
 * Declares blocking file and node operations against the server: download, upload, folder
 * creation, search, lookup by path, key or id, rename, delete and content update. Every method
 * takes the access token as an argument and may throw any Throwable, including the connectivity
 * and HTTP errors that FileApiImpl raises.
 */
package com.calrizo.calrizo.api.service.file;

import com.calrizo.calrizo.network.models.CreateFolderRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.RenameFileRequest;
import com.calrizo.calrizo.network.models.SearchNodesRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Handles the series of network requests
 */

public interface FileApi {

    ResponseBody downloadFile(String accessToken, String path) throws Throwable;

    FileMetadataResponse uploadFile(String accessToken, RequestBody json, MultipartBody.Part body) throws Throwable;

    FileMetadataResponse createFolder(String accessToken, CreateFolderRequest createFolderRequest) throws Throwable;

    NodeResponse getSharedRootNode(String accessToken, Integer moduleId) throws Throwable;

    List<FileMetadataResponse> searchNodes(String accessToken, String nodeKey, SearchNodesRequest searchNodesRequest) throws Throwable;

    NodeResponse getNodeByPath(String token, String path) throws Throwable;

    FileMetadataResponse renameFile(String accessToken, String nodeKey, RenameFileRequest renameFileRequest) throws Throwable;

    /**
     * FileApiImpl can return either the success body or the error body from this call, depending
     * on which one the response holds.
     */
    ResponseBody deleteFile(String accessToken, String nodeKey) throws Throwable;

    NodeResponse getNodeByKey(String accessToken, String nodeKey) throws Throwable;

    /**
     * FileApiImpl names this parameter nodeKey and passes it as the key of the node whose content
     * is replaced.
     */
    FileMetadataResponse updateFile(String token, String path, MultipartBody.Part filePart) throws Throwable;

    NodeResponse getFolderNodeById(String token, Integer accountId) throws Throwable;
}
