/*
 * Searches the server beneath a root node. The root comes from SearchParams, or, when that is
 * null, it is resolved locally from the table and module ids through RealmQueries. The query text
 * is sent in a SearchNodesRequest, and the server's list of matching metadata is returned
 * unchanged.
 */
package com.calrizo.calrizo.domain.usecases.di.search;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.SearchNodesRequest;

import java.util.List;

public class SearchNodesAction extends BaseRealmAccessor implements SearchNodesUseCase {
    private final FileApi api;

    SearchNodesAction(FileApi api) {
        this.api = api;
    }

    @Override
    public List<FileMetadataResponse> execute(SearchParams params) throws Throwable {
        String rootId = params.getRootNodeId();
        // Only null triggers the local lookup; an empty root id is sent to the server as given.
        if(rootId == null)
            rootId = RealmQueries.resolveRootIdOfType(params.getTableId(), params.getModuleId(), null);

        SearchNodesRequest searchNodesRequest = new SearchNodesRequest(params.getSearchQuery());
        return api.searchNodes(queryString(), rootId, searchNodesRequest);
    }
}
