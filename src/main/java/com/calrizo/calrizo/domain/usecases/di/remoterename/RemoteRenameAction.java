/*
 * Sends a rename request to the server for one node. The node id and new name come from
 * RenameParams, with the name wrapped in a RenameFileRequest. The server's file metadata is
 * returned as received, and no local file or Realm record is changed here.
 */
package com.calrizo.calrizo.domain.usecases.di.remoterename;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.RenameFileRequest;

/**
 * Renames file remote for given node.
 */
public class RemoteRenameAction extends BaseRealmAccessor implements RemoteRenameUseCase {
    private final FileApi api;

    RemoteRenameAction(FileApi api) {
        this.api = api;
    }

    @Override
    public FileMetadataResponse execute(RenameParams params) throws Throwable {
        return api.renameFile(queryString(), params.getNodeId(), new RenameFileRequest(params.getNewName()));
    }
}
