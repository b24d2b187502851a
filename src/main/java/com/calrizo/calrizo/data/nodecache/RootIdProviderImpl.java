/*
 * Returns the shared root id for a module. It reads the stored ModuleSharedRootIdDb row first, and
 * calls FileApi only when none exists, then saves the fetched id. Unlike RootIdRefresherImpl, it
 * returns a stored id without contacting the server.
 */
package com.calrizo.calrizo.data.nodecache;

import com.calrizo.calrizo.data.realmmodels.ModuleSharedRootIdDb;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.api.service.file.FileApi;

import io.realm.Realm;

public class RootIdProviderImpl extends BaseRealmAccessor implements RootIdProvider {

    private final FileApi api;

    RootIdProviderImpl(FileApi api) {
        this.api = api;
    }

    @Override
    public String execute(Integer moduleId) throws Throwable {
        String requiredId;
        // try-with-resources closes the Realm instance, so requiredId is copied out as a String
        // before the close.
        try (Realm realm = Realm.getDefaultInstance()) {
            ModuleSharedRootIdDb rootIdModel = realm.where(ModuleSharedRootIdDb.class)
                    .equalTo("moduleId", moduleId)
                    .findFirst();
            if (rootIdModel == null) {
                // The network call runs before any transaction begins, so if it throws, nothing is
                // written.
                NodeResponse response = api.getSharedRootNode(queryString(), moduleId);
                requiredId = response.getNodeId();
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                rootIdModel = realm.createObject(ModuleSharedRootIdDb.class, moduleId);
                rootIdModel.setRootId(requiredId);
                realm.insertOrUpdate(rootIdModel);
                realm.commitTransaction();
            } else {
                requiredId = rootIdModel.getRootId();
            }
        }
        return requiredId;
    }
}
