// Stand-in for Realm's io.realm.RealmModel (the Realm database's marker for stored classes); in-memory store, see Realm.
package io.realm;

public interface RealmModel {
}
