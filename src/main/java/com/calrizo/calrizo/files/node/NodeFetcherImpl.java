/*
 * Resolves a folder to a NodeResponse by asking FileApi for the node at a path.
 */
package com.calrizo.calrizo.files.node;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.api.service.file.FileApi;

public class NodeFetcherImpl extends BaseRealmAccessor implements NodeFetcher {

    private final FileApi api;

    NodeFetcherImpl(FileApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(IdNamePair folder) throws Throwable {
        // Only the pair's name is sent, as the path; its id is not used here.
        return api.getNodeByPath(queryString(), folder.getName());
    }
}
