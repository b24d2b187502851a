/*
 * Builds a Realm configuration stored in "<prefix>_store.realm" at schema version 25, with
 * AppRealmMigration handling upgrades from older files.
 */
package com.calrizo.calrizo.util;

import io.realm.RealmConfiguration;

public class RealmConfigProvider {
    public static RealmConfiguration buildRealmConfiguration(String prefix) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(prefix + "_store.realm")
                .schemaVersion(25L)
                .migration(new AppRealmMigration());
        return builder.build();
    }
}
