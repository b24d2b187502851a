/*
 * Abstract JUnit base for tests that need a Realm store. Before each test it initialises Realm,
 * makes a randomly named configuration the default and opens it; after each test it closes that
 * instance. Subclasses use realm directly, or call store() to write objects in one transaction.
 */
package com.calrizo.calrizo;

import java.util.UUID;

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
        // A random UUID name gives each test its own store, so data never carries over between
        // tests in the same process.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void closeStore() {
        // Closes only this instance; any instance a test opens itself must be closed by that test.
        realm.close();
    }

    protected void store(RealmModel... objects) {
        // insertOrUpdate replaces an object with the same primary key, so storing it twice keeps
        // one copy. If the transaction throws, none of the objects is written.
        realm.executeTransaction(r -> {
            for (RealmModel o : objects) {
                r.insertOrUpdate(o);
            }
        });
    }
}
