/*
 * Implements each FileApi method as the same three steps on the calling thread: refuse with
 * NoNetworkException when networkStatus reports no connection, execute the matching CalriZoApi
 * call held in apiService, then run one of the BaseApiService failure checks before returning the
 * body. The checks differ by operation. Download maps the 400 no-permission reply to
 * NoEncryptionPermissionError; upload, folder creation, rename and delete let a 400 node_not_exist
 * through; every other method throws on any failure.
 */
package com.calrizo.calrizo.api.service.file;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.CreateFolderRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.RenameFileRequest;
import com.calrizo.calrizo.network.models.SearchNodesRequest;

import java.util.List;

import timber.log.Timber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Performs file and node requests after checking connectivity.
 */

public class FileApiImpl extends BaseApiService implements FileApi {

    FileApiImpl() {}

    @Override
    public ResponseBody downloadFile(String accessToken, String path) throws Throwable {
        // Checked first, so no request is built or sent while offline; the Timber error is logged
        // before the exception is thrown.
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        Call<ResponseBody> downloadCall = apiService.downloadNode(accessToken, path);
        Response<ResponseBody> response = downloadCall.execute();

        // A 400 with you_have_no_permission_to_access surfaces as NoEncryptionPermissionError, so
        // callers can treat an encrypted tenant without access apart from other HTTP errors.
        throwIfFailedWithEncryptionCheck(response);

        // The caller receives this OkHttp ResponseBody and is responsible for consuming and
        // closing it.
        return response.body();
    }

    @Override
    public FileMetadataResponse uploadFile(String accessToken,
                                           RequestBody json,
                                           MultipartBody.Part body) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }
        // The third argument to uploadNewFile is always true for uploads made from this method.
        Call<FileMetadataResponse> downloadCall = apiService.uploadNewFile(accessToken, json, true, body);
        Response<FileMetadataResponse> response = downloadCall.execute();
        // If the server answers 400 node_not_exist, no exception is thrown and null is returned,
        // because an unsuccessful Retrofit response has no body().
        throwIfFailedIgnoringMissingNodeOrFolder(response);
        return response.body();
    }

    @Override
    public FileMetadataResponse createFolder(String accessToken, CreateFolderRequest createFolderRequest) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }
        Call<FileMetadataResponse> downloadCall = apiService.createFolder(accessToken, createFolderRequest);
        Response<FileMetadataResponse> response = downloadCall.execute();
        // As with upload, a 400 node_not_exist makes this return null instead of throwing, so
        // callers must handle a null FileMetadataResponse.
        throwIfFailedIgnoringMissingNodeOrFolder(response);
        return response.body();
    }

    @Override
    public NodeResponse getSharedRootNode(String accessToken, Integer moduleId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }
        Call<NodeResponse> sharedRootCall = apiService.getSharedRootNode(accessToken, moduleId);
        Response<NodeResponse> response = sharedRootCall.execute();

        // Any failure, including a missing shared root, throws HttpErrorException with the parsed
        // code and message.
        throwIfFailed(response);

        return response.body();
    }

    @Override
    public List<FileMetadataResponse> searchNodes(String accessToken, String nodeKey, SearchNodesRequest searchNodesRequest) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // SearchNodesRequest is unpacked into five separate values, in this order: query, sort
        // field, sort direction, page number and page size; the request object itself is not sent.
        Call<List<FileMetadataResponse>> downloadCall = apiService.searchNodes(accessToken, nodeKey, searchNodesRequest.getQueryBy(),
                searchNodesRequest.getSortBy(), searchNodesRequest.getSortDirection(), searchNodesRequest.getPageNumber(), searchNodesRequest.getPageSize());
        Response<List<FileMetadataResponse>> response = downloadCall.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public NodeResponse getNodeByPath(String token, String path) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // Looks up the node by path through getNodeChildren; any unsuccessful status, a missing
        // path included, throws HttpErrorException.
        Call<NodeResponse> downloadCall = apiService.getNodeChildren(token, path);
        Response<NodeResponse> response = downloadCall.execute();

        throwIfFailed(response);

        return response.body();
    }

    @Override
    public FileMetadataResponse renameFile(String accessToken, String nodeKey, RenameFileRequest renameFileRequest) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // Renaming a node that the server reports as 400 node_not_exist returns null here rather
        // than failing.
        Call<FileMetadataResponse> downloadCall = apiService.renameNode(accessToken, nodeKey, renameFileRequest);
        Response<FileMetadataResponse> response = downloadCall.execute();
        throwIfFailedIgnoringMissingNodeOrFolder(response);
        return response.body();
    }

    @Override
    public ResponseBody deleteFile(String accessToken, String nodeKey) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        Call<ResponseBody> downloadCall = apiService.deleteNode(accessToken, nodeKey);
        Response<ResponseBody> response = downloadCall.execute();

        // A 400 node_not_exist is tolerated, so deleting a node that is already gone does not
        // throw.
        throwIfFailedIgnoringMissingNode(response);

        // On success body() is returned. In the tolerated error case body() is null, so the error
        // body is returned instead. For a successful reply without content both are null, and the
        // caller gets null.
        if (response.body() != null) {
            return response.body();
        } else {
            return response.errorBody();
        }
    }

    @Override
    public NodeResponse getNodeByKey(String accessToken, String nodeKey) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // Fetches the node by key through getNodeTree; failures of any kind throw.
        Call<NodeResponse> downloadCall = apiService.getNodeTree(accessToken, nodeKey);
        Response<NodeResponse> response = downloadCall.execute();

        throwIfFailed(response);

        return response.body();
    }

    @Override
    public FileMetadataResponse updateFile(String accessToken, String nodeKey, MultipartBody.Part body) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // The key selects the existing node whose content is replaced with the given multipart
        // part; unlike uploadFile, a missing node is not tolerated and throws.
        Call<FileMetadataResponse> downloadCall = apiService.uploadFile(accessToken, nodeKey, body);
        Response<FileMetadataResponse> response = downloadCall.execute();

        throwIfFailed(response);

        return response.body();
    }

    @Override
    public NodeResponse getFolderNodeById(String accessToken, Integer accountId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No network connection");
            throw new NoNetworkException();
        }

        // The account id is passed to getPrivateRootNode; a failed lookup throws
        // HttpErrorException with the server's code and message.
        Call<NodeResponse> downloadCall = apiService.getPrivateRootNode(accessToken, accountId);
        Response<NodeResponse> response = downloadCall.execute();

        throwIfFailed(response);

        return response.body();
    }
}
