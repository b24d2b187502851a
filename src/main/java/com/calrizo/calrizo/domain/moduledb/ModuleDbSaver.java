/*
 * Saves a ModuleDb into the default Realm and returns an unmanaged result, so callers can keep
 * using it after the Realm instance is closed.
 */
package com.calrizo.calrizo.domain.moduledb;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import io.realm.Realm;

public class ModuleDbSaver implements ModuleDbUseCase {

    @Override
    public ModuleDb execute(ModuleDb moduleDb) throws Throwable {
        // A null input returns null at once and no Realm is opened.
        if (moduleDb == null) return null;

        return saveLocally(moduleDb);
    }

    private ModuleDb saveLocally(ModuleDb moduleDb) {
        try (Realm realm = Realm.getDefaultInstance(); ) {
            realm.beginTransaction();
            realm.insertOrUpdate(moduleDb);
            realm.commitTransaction();
            // The passed object is returned as it is unless it is managed; a managed one is
            // detached first because try-with-resources closes the Realm on return.
            if (moduleDb.isManaged()) {
                return realm.copyFromRealm(moduleDb);
            } else {
                return moduleDb;
            }
        }
    }

}
