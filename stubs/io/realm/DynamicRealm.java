// Stand-in for Realm's io.realm.DynamicRealm: the store seen by class and field names, as a RealmMigration gets it
// (over the in-memory store, RealmStore).
package io.realm;

public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }
}
