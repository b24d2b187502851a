package com.calrizo.calrizo.data.nodes;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.models.NodeResponse;

import io.realm.RealmQuery;
import io.realm.w;

/**
 * Always fetches the root node from the server and refreshes the stored root id, unlike the cached
 * lookup.
 */
public class ModuleRootNodeAction extends BaseRealmAccessor implements ModuleRootNodeUseCase {
    private final FileApi api;

    ModuleRootNodeAction(FileApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(Integer moduleId) throws Throwable {
        // The server is called before opening the realm, so a network failure leaves the stored id
        // unchanged.
        NodeResponse response = api.getFolderNodeById(queryString(), moduleId);
        String rootId = response.getNodeId();

        try(w realm = w.D0()) {

            RealmQuery<ModuleRootIdDb> query = realm.L0(ModuleRootIdDb.class);
            query.l("moduleId", moduleId);
            ModuleRootIdDb moduleRoot = query.t();

            if (!realm.i0())
                realm.e();

            // Upserts: an existing row is reused, otherwise one is created for this module.
            if(moduleRoot == null)
                moduleRoot = realm.z0(ModuleRootIdDb.class, moduleId);

            moduleRoot.setRootId(rootId);

            realm.J0(moduleRoot);
            realm.l();
        }

        return response;
    }
}
