/*
 * Fetches one module from ModuleService, wraps it as a ModuleDb, stores it in the default Realm
 * and returns it.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.module.ModuleService;

import javax.inject.Inject;

import io.realm.Realm;

public class ModuleLocalSourceImpl extends BaseRealmAccessor implements ModuleLocalSource {

    private final ModuleService moduleApi;

    @Inject
    ModuleLocalSourceImpl(ModuleService moduleApi) {
        this.moduleApi = moduleApi;
    }

    @Override
    public ModuleDb execute(Integer moduleId) throws Throwable {
        // The first argument comes from the inherited queryString(). Nothing here catches service
        // failures, so they propagate out of execute.
        ModuleResponse moduleResponse = moduleApi.getModule(queryString(), moduleId);
        ModuleDb moduleDb = new ModuleDb(moduleResponse);

        try (Realm realm = Realm.getDefaultInstance()) {
            // The method commits only a transaction it opened itself, so a caller already inside a
            // transaction keeps control of commit and rollback.
            boolean startedTransaction = !realm.isInTransaction();
            if (startedTransaction) realm.beginTransaction();
            realm.insertOrUpdate(moduleDb);
            if (startedTransaction) realm.commitTransaction();
            // When the object is managed, a detached copy is returned so the result stays usable
            // after the try block closes the Realm; otherwise the unmanaged object is returned as
            // is.
            if (moduleDb.isManaged()) return realm.copyFromRealm(moduleDb);
            return moduleDb;
        }
    }
}
