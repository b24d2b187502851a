package com.calrizo.calrizo.domain.moduledb;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import io.realm.w;

public class ModuleDbSaver implements ModuleDbUseCase {

    @Override
    public ModuleDb execute(ModuleDb moduleDb) throws Throwable {
        // A null module is passed through as null, and the database is never opened.
        if (moduleDb == null) return null;

        return saveLocally(moduleDb);
    }

    private ModuleDb saveLocally(ModuleDb moduleDb) {
        // The instance is closed when the block exits, so a managed result could not be read after
        // return; only a detached copy may escape.
        try (w realm = w.D0(); ) {
            realm.e();
            realm.J0(moduleDb);
            realm.l();
            if (moduleDb.isManaged()) {
                // The record is copied out of the database while it is still open, so callers get
                // plain data.
                return realm.o0(moduleDb);
            } else {
                return moduleDb;
            }
        }
    }

}
