package com.calrizo.calrizo;

import java.util.UUID;

import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test gets a fresh, empty store as the app's default Realm, opened before the test's own
 * set-up and closed after its own tear-down.
 */
public abstract class RealmTestBase {

    protected Realm realm;

    @Before
    public void openFreshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void closeStore() {
        realm.close();
    }

    protected void store(RealmModel... objects) {
        realm.executeTransaction(r -> {
            for (RealmModel o : objects) {
                r.insertOrUpdate(o);
            }
        });
    }

    /** Stores module 1, "Mathematics", and the user's folder names: files of module 1 live under u/t/Modules/1/Course Content/. */
    protected static void storeModuleAndPaths(Realm r) {
        r.copyToRealmOrUpdate(new ModuleDb(1, "Mathematics"));
        FilePathDb p = r.createObject(FilePathDb.class, "user");
        p.setUserPath("u");
        p.setTenantPath("t");
        p.setModulePath("Modules");
        p.setContentPath("Course Content");
        p.setSharedPath("Shared");
    }
}
