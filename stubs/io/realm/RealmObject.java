// Stand-in for Realm's io.realm.RealmObject: base class of stored model classes. Whether an object is stored
// (managed) in the in-memory store (RealmStore) is kept here, outside the model's own fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore.ManagedState managedState;

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.isManaged(object);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore.ManagedState state = RealmStore.state(object);
        return object != null && (state == null || !state.deleted);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore.ManagedState state = RealmStore.state(object);
        if (state == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (state.deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        state.store.delete(object);
    }
}
