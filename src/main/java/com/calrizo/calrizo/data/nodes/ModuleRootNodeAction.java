/*
 * Refreshes a module's root node from the server each time it is called. The folder node is
 * fetched first, then its node id is written into the module's ModuleRootIdDb row in the default
 * Realm, creating that row when none exists. The full server response is returned, not just the
 * id. If the network call throws, Realm is never opened, so nothing is stored.
 */
package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.NodeResponse;

import io.realm.RealmQuery;
import io.realm.Realm;

public class ModuleRootNodeAction extends BaseRealmAccessor implements ModuleRootNodeUseCase {
    private final FileApi api;

    ModuleRootNodeAction(FileApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(Integer moduleId) throws Throwable {
        NodeResponse response = api.getFolderNodeById(queryString(), moduleId);
        String rootId = response.getNodeId();

        try(Realm realm = Realm.getDefaultInstance()) {

            RealmQuery<ModuleRootIdDb> query = realm.where(ModuleRootIdDb.class);
            query.equalTo("moduleId", moduleId);
            ModuleRootIdDb moduleRoot = query.findFirst();

            // The transaction has to be open before createObject or setRootId touch the row, so it
            // is started ahead of both branches.
            if (!realm.isInTransaction())
                realm.beginTransaction();

            if(moduleRoot == null)
                moduleRoot = realm.createObject(ModuleRootIdDb.class, moduleId);

            moduleRoot.setRootId(rootId);

            realm.insertOrUpdate(moduleRoot);
            realm.commitTransaction();
        }

        return response;
    }
}
