// Stand-in for Realm's io.realm.RealmObjectSchema: one class of a store, for migrations. Fields of a stored Java
// class are its Java fields; a migration may add fields by name (for classes it created by name) and transform every
// stored object (DynamicRealmObject) of the class in the in-memory store (RealmStore).
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /**
     * Only the name is recorded, and fieldType and attributes are ignored, so no index or primary
     * key is set. Realm adds a column of that type with those attributes.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        addFieldName(fieldName);
        return this;
    }

    /**
     * objectSchema is only checked for null and its class is not recorded, while Realm adds a link
     * column that points to that class.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkLinkTarget(objectSchema);
        addFieldName(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkLinkTarget(objectSchema);
        addFieldName(fieldName);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        if (function == null) {
            return this;
        }
        Class<?> type = store.storedClass(className);
        if (type == null) {
            return this;
        }
        List<RealmModel> rows;
        synchronized (store) {
            rows = new ArrayList<>(store.table(type));
        }
        for (RealmModel row : rows) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    private Set<String> fieldNames() {
        synchronized (store) {
            Set<String> names = new LinkedHashSet<>();
            Class<?> type = store.storedClass(className);
            if (type != null) {
                names.addAll(RealmStore.info(type).byName.keySet());
                Set<String> added = store.addedFields.get(type);
                if (added != null) {
                    names.addAll(added);
                }
            } else {
                Set<String> named = store.namedClasses.get(className);
                if (named != null) {
                    names.addAll(named);
                }
            }
            return names;
        }
    }

    private void addFieldName(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        synchronized (store) {
            if (fieldNames().contains(fieldName)) {
                throw new IllegalArgumentException(
                        "Field already exists in '" + className + "': " + fieldName);
            }
            Class<?> type = store.storedClass(className);
            if (type != null) {
                store.addedFields.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(fieldName);
            } else {
                store.namedClasses.computeIfAbsent(className, n -> new LinkedHashSet<>()).add(fieldName);
            }
        }
    }

    private static void checkLinkTarget(RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        }
    }
}
