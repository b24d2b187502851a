/*
 * Returns the root node id for a module, reading it from the default Realm first. On a miss, it
 * asks FileApi for the module's folder node, stores that node's id under the module id in a new
 * ModuleRootIdDb row, and returns it. A hit returns the stored id without any network call, so
 * after the first success the server is not asked again for that module.
 */
package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.NodeResponse;

import io.realm.RealmQuery;
import io.realm.Realm;

public class ModuleRootIdAction extends BaseRealmAccessor implements ModuleRootIdUseCase {
    private final FileApi api;

    ModuleRootIdAction(FileApi api) {
        this.api = api;
    }

    @Override
    public String execute(Integer moduleId) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ModuleRootIdDb> query = realm.where(ModuleRootIdDb.class);
            query.equalTo("moduleId", moduleId);
            ModuleRootIdDb moduleRoot = query.findFirst();

            // Root id not stored yet: fetch it from the server and store it
            if (moduleRoot == null) {
                NodeResponse response = api.getFolderNodeById(queryString(), moduleId);

                String rootId = response.getNodeId();
                // createObject and setRootId need an open transaction, so one is started only when
                // none is already open; the commit below runs in both cases.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                // The module id is passed as the new row's primary key value, which is what the
                // lookup above filters on.
                moduleRoot = realm.createObject(ModuleRootIdDb.class, moduleId);

                moduleRoot.setRootId(rootId);

                realm.insertOrUpdate(moduleRoot);
                realm.commitTransaction();
                return rootId;
            }
            return moduleRoot.getRootId();
        }
    }
}
