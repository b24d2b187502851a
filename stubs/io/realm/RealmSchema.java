// Stand-in for Realm's io.realm.RealmSchema: the classes of a store by name, for migrations (DynamicRealm). A class is
// known once the in-memory store (RealmStore) holds its table, or once a migration created it.
package io.realm;

import java.util.LinkedHashSet;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class of that name, or null when the store does not know it. */
    public RealmObjectSchema get(String className) {
        checkNotEmpty(className);
        // A model class whose table this store never created gives null here, while Realm's schema
        // knows every class of the configuration's modules.
        if (!store.classNames().contains(className)) {
            return null;
        }
        return new RealmObjectSchema(store, className);
    }

    public RealmObjectSchema create(String className) {
        checkNotEmpty(className);
        synchronized (store) {
            if (store.classNames().contains(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            store.namedClasses.put(className, new LinkedHashSet<>());
        }
        return new RealmObjectSchema(store, className);
    }

    private static void checkNotEmpty(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
    }
}
