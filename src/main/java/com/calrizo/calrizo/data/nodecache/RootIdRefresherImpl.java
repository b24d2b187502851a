/*
 * Always asks FileApi for the module's shared root node and stores its id in that module's
 * ModuleSharedRootIdDb row, creating the row if needed. It returns the whole response, and
 * FileLoaderImpl reads getNodeId from it.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.data.realmmodels.ModuleSharedRootIdDb;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.api.service.file.FileApi;

import io.realm.Realm;

public class RootIdRefresherImpl extends BaseRealmAccessor implements RootIdRefresher {

    private final FileApi api;

    RootIdRefresherImpl(FileApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(Integer moduleId) throws Throwable {
        // The id is fetched before the Realm is opened, so a failed call leaves the stored id
        // unchanged.
        NodeResponse response = api.getSharedRootNode(queryString(), moduleId);
        String nodeId = response.getNodeId();
        try (Realm realm = Realm.getDefaultInstance()) {
            String requiredId = nodeId;
            ModuleSharedRootIdDb rootIdModel = realm.where(ModuleSharedRootIdDb.class)
                    .equalTo("moduleId", moduleId)
                    .findFirst();
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            if (rootIdModel == null) {
                // createObject with the module id as its key runs only when no row was found.
                rootIdModel = realm.createObject(ModuleSharedRootIdDb.class, moduleId);
            }
            rootIdModel.setRootId(requiredId);
            realm.insertOrUpdate(rootIdModel);
            realm.commitTransaction();
        }
        return response;
    }

}
