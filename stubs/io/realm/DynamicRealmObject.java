// Stand-in for Realm's io.realm.DynamicRealmObject: a stored object read and written by field name, as
// RealmObjectSchema.transform hands it to a migration (over the in-memory store, RealmStore).
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final RealmModel object;

    DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    private Field field(String fieldName) {
        Field f = RealmStore.info(object.getClass()).byName.get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmStore.read(field(fieldName), object);
    }

    public long getInt(String fieldName) {
        Object value = RealmStore.read(field(fieldName), object);
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
        }
        // Any Number is accepted and longValue truncates, so a double field holding 2.7 reads as 2
        // here. Realm's getInt throws IllegalArgumentException for a field that is not an integer.
        return ((Number) value).longValue();
    }

    public void set(String fieldName, Object value) {
        Field f = field(fieldName);
        if (value instanceof String && f.getType() != String.class) {
            value = parse((String) value, f.getType());
        }
        RealmStore.write(f, object, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.write(field(fieldName), object, value);
    }

    public void setString(String fieldName, String value) {
        RealmStore.write(field(fieldName), object, value);
    }

    /** Realm's set(String, Object) turns a string into the field's number or boolean type. */
    private static Object parse(String value, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        return value;
    }
}
