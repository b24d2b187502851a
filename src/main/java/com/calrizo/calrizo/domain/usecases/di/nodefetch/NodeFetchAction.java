/*
 * Fetches one node from the server by key. The pair's name is used as the key, and the query
 * string comes from the base accessor. Realm is neither read nor written here.
 */
package com.calrizo.calrizo.domain.usecases.di.nodefetch;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.NodeResponse;

public class NodeFetchAction extends BaseRealmAccessor implements NodeFetchUseCase {
    private final FileApi api;

    NodeFetchAction(FileApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(IdNamePair name) throws Throwable {
        return api.getNodeByKey(queryString(), name.getName());
    }

}
