// Part of the stand-in for the Realm database (io.realm): the in-memory store behind Realm, DynamicRealm, RealmQuery,
// RealmResults and RealmList. One store per configuration name, kept for the life of the process. Stored ("managed")
// objects are plain model objects held in per-class tables; copying in and out goes over their fields by
// reflection (static, transient and RealmObject's own fields are not stored), and queries read fields by name.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> INFOS = new ConcurrentHashMap<>();
    /** Managed state of stored objects that are RealmModel but not RealmObject (RealmObject keeps its own). */
    private static final Map<RealmModel, ManagedState> MODEL_STATES = Collections.synchronizedMap(new IdentityHashMap<>());

    final String path;
    long schemaVersion;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    /** Classes that a migration created by name only (no Java class of that name is stored yet): field names. */
    final Map<String, Set<String>> namedClasses = new LinkedHashMap<>();
    /** Fields that a migration added to stored classes beyond their Java fields. */
    final Map<Class<?>, Set<String>> addedFields = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile long modCount;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    // State at the start of the write transaction, restored by cancel.
    private Map<Class<?>, List<RealmModel>> tablesBefore;
    private IdentityHashMap<RealmModel, Object[]> valuesBefore;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /** Opens the store that the configuration names, running its migration when the schema version grew. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.getPath();
            RealmStore store = STORES.get(path);
            long newVersion = configuration.getSchemaVersion();
            if (store == null) {
                store = new RealmStore(path, newVersion);
                STORES.put(path, store);
                return store;
            }
            long oldVersion = store.schemaVersion;
            // Only the version number is compared here, so a changed model class with the same
            // version opens as is; Realm throws RealmMigrationNeededException when the schema no
            // longer matches the file.
            if (newVersion == oldVersion) {
                return store;
            }
            if (newVersion < oldVersion) {
                throw new IllegalArgumentException(String.format(
                        "Provided schema version %d is less than last set version %d.", newVersion, oldVersion));
            }
            RealmMigration migration = configuration.getMigration();
            if (migration == null) {
                throw new RealmMigrationNeededException("Migration is required due to the following errors:\n"
                        + "- Schema version changed from " + oldVersion + " to " + newVersion + ".");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
            dynamicRealm.beginTransaction();
            try {
                migration.migrate(dynamicRealm, oldVersion, newVersion);
                store.schemaVersion = newVersion;
                dynamicRealm.commitTransaction();
            } catch (RuntimeException e) {
                dynamicRealm.cancelTransaction();
                throw e;
            } finally {
                dynamicRealm.close();
            }
            return store;
        }
    }

    // ---------------------------------------------------------------- model reflection

    static final class ModelInfo {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new LinkedHashMap<>();
        Field primaryKey;

        ModelInfo(Class<?> type) {
            this.type = type;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Fields marked with Realm's @Ignore are stored here like any other field,
                    // while Realm leaves them out of the schema.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException(
                        String.format("Invalid query: field '%s' not found in class '%s'.", name, type.getSimpleName()));
            }
            return f;
        }

        String className() {
            return type.getSimpleName();
        }
    }

    static ModelInfo info(Class<?> type) {
        ModelInfo info = INFOS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    /** The element class of a RealmList field, or null for other fields. */
    static Class<?> listElementType(Field f) {
        if (!List.class.isAssignableFrom(f.getType())) {
            return null;
        }
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object obj, Object value) {
        try {
            f.set(obj, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fits a value to a field's type the way Realm's dynamic setters do (numbers to the field's width). */
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field to null.");
            }
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a constructor without arguments", e);
        }
    }

    // ---------------------------------------------------------------- managed state

    static final class ManagedState {
        final RealmStore store;
        boolean deleted;

        ManagedState(RealmStore store) {
            this.store = store;
        }
    }

    static ManagedState state(Object obj) {
        if (obj instanceof RealmObject) {
            return ((RealmObject) obj).managedState;
        }
        if (obj instanceof RealmModel) {
            return MODEL_STATES.get(obj);
        }
        return null;
    }

    private static void setState(RealmModel obj, ManagedState state) {
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).managedState = state;
        } else if (state == null) {
            MODEL_STATES.remove(obj);
        } else {
            MODEL_STATES.put(obj, state);
        }
    }

    static boolean isManaged(Object obj) {
        return state(obj) != null;
    }

    boolean owns(Object obj) {
        ManagedState s = state(obj);
        return s != null && s.store == this && !s.deleted;
    }

    // ---------------------------------------------------------------- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            tablesBefore = new LinkedHashMap<>();
            valuesBefore = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
                ModelInfo info = info(e.getKey());
                for (RealmModel obj : e.getValue()) {
                    valuesBefore.put(obj, shallowValues(info, obj));
                }
            }
        }
    }

    void commitTransaction() {
        checkTransactionForEnd();
        synchronized (this) {
            tablesBefore = null;
            valuesBefore = null;
            modCount++;
        }
        writeLock.unlock();
        notifyListeners();
    }

    void cancelTransaction() {
        checkTransactionForEnd();
        synchronized (this) {
            Set<RealmModel> kept = Collections.newSetFromMap(new IdentityHashMap<>());
            for (List<RealmModel> rows : tablesBefore.values()) {
                kept.addAll(rows);
            }
            for (List<RealmModel> rows : tables.values()) {
                for (RealmModel obj : rows) {
                    if (!kept.contains(obj)) {
                        // Objects created in the cancelled transaction become unmanaged here and
                        // then read like plain objects, while in Realm they stay managed but turn
                        // invalid.
                        setState(obj, null);
                    }
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            for (Map.Entry<RealmModel, Object[]> e : valuesBefore.entrySet()) {
                RealmModel obj = e.getKey();
                ManagedState s = state(obj);
                if (s == null || s.store != this) {
                    s = new ManagedState(this);
                    setState(obj, s);
                }
                s.deleted = false;
                restoreValues(info(obj.getClass()), obj, e.getValue());
            }
            tablesBefore = null;
            valuesBefore = null;
            modCount++;
        }
        writeLock.unlock();
    }

    private void checkTransactionForEnd() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Field values of an object, with list contents copied, so a later state can be compared or restored. */
    private static Object[] shallowValues(ModelInfo info, Object obj) {
        Object[] values = new Object[info.fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = read(info.fields.get(i), obj);
            if (v instanceof List) {
                v = new ArrayList<>((List<?>) v);
            } else if (v instanceof Date) {
                v = ((Date) v).getTime();
            }
            values[i] = v;
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void restoreValues(ModelInfo info, Object obj, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Field f = info.fields.get(i);
            Object v = values[i];
            Object current = read(f, obj);
            if (v instanceof List && current instanceof List) {
                ((List) current).clear();
                ((List) current).addAll((List) v);
            } else if (v instanceof List) {
                write(f, obj, new RealmList(this, new ArrayList((List) v)));
            } else if (v instanceof Long && f.getType() == Date.class) {
                write(f, obj, new Date((Long) v));
            } else {
                write(f, obj, v);
            }
        }
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            Object x = a[i];
            Object y = b[i];
            if (x instanceof List && y instanceof List) {
                List<?> lx = (List<?>) x;
                List<?> ly = (List<?>) y;
                if (lx.size() != ly.size()) return false;
                for (int j = 0; j < lx.size(); j++) {
                    if (!sameValue(lx.get(j), ly.get(j))) return false;
                }
            } else if (!sameValue(x, y)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object x, Object y) {
        if (x instanceof RealmModel || y instanceof RealmModel) return x == y;
        return x == null ? y == null : x.equals(y);
    }

    // ---------------------------------------------------------------- tables

    synchronized List<RealmModel> table(Class<?> type) {
        List<RealmModel> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    synchronized List<Class<?>> storedClasses() {
        return new ArrayList<>(tables.keySet());
    }

    long modCount() {
        return modCount;
    }

    synchronized RealmModel findByPrimaryKey(Class<?> type, Object key) {
        Field pk = info(type).primaryKey;
        for (RealmModel obj : table(type)) {
            if (RealmQuery.equal(read(pk, obj), key, Case.SENSITIVE)) {
                return obj;
            }
        }
        return null;
    }

    private void add(RealmModel obj) {
        table(obj.getClass()).add(obj);
        setState(obj, new ManagedState(this));
        // Rows go into the shared tables at once, so a thread reading this store during the
        // transaction can see them before the commit; Realm shows other threads only committed
        // data.
        modCount++;
    }

    synchronized <E extends RealmModel> E createObject(Class<E> type, Object primaryKeyValue) {
        checkInTransaction();
        ModelInfo info = info(type);
        if (info.primaryKey == null) {
            throw new IllegalStateException(info.className() + " has no primary key defined.");
        }
        if (findByPrimaryKey(type, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException(
                    "Primary key value already exists: " + primaryKeyValue + " .");
        }
        E obj = newInstance(type);
        write(info.primaryKey, obj, primaryKeyValue);
        // Lists of a stored object are live lists of the store.
        for (Field f : info.fields) {
            if (listElementType(f) != null) {
                write(f, obj, new RealmList<>(this, new ArrayList<>()));
            }
        }
        add(obj);
        return obj;
    }

    /**
     * Copies an unmanaged object (and the objects and lists it links to) into the store. With update, an object whose
     * primary key is stored overwrites the stored one; without, it is an error. Objects this store holds are kept.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyIn(E obj, boolean update, IdentityHashMap<Object, Object> done) {
        checkInTransaction();
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (owns(obj)) {
            return obj;
        }
        ManagedState s = state(obj);
        if (s != null && s.deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
        }
        Object copied = done.get(obj);
        if (copied != null) {
            return (E) copied;
        }
        Class<E> type = (Class<E>) obj.getClass();
        ModelInfo info = info(type);
        E target = null;
        if (info.primaryKey != null) {
            Object key = read(info.primaryKey, obj);
            target = (E) findByPrimaryKey(type, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        if (target == null) {
            target = newInstance(type);
            add(target);
        }
        done.put(obj, target);
        for (Field f : info.fields) {
            Object value = read(f, obj);
            if (value == null && listElementType(f) != null) {
                // A stored object's list is never null, as in Realm: an empty list stands for none.
                value = new ArrayList<>();
            }
            write(f, target, copyValueIn(value, update, done));
        }
        modCount++;
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValueIn(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update, done);
        }
        if (value instanceof List) {
            List copied = new ArrayList();
            for (Object element : (List) value) {
                copied.add(copyValueIn(element, update, done));
            }
            return new RealmList(this, copied);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** A stored object or list element added to a live list: copied in when it is not stored yet. */
    <E> E adopt(E element) {
        if (element instanceof RealmModel && !owns(element)) {
            RealmModel model = (RealmModel) element;
            @SuppressWarnings("unchecked")
            E copied = (E) copyIn(model, info(model.getClass()).primaryKey != null, new IdentityHashMap<>());
            return copied;
        }
        return element;
    }

    /** A detached copy of a stored object, following links up to maxDepth. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E obj, int depth, int maxDepth, IdentityHashMap<Object, Object> done) {
        Object copied = done.get(obj);
        if (copied != null) {
            return (E) copied;
        }
        Class<E> type = (Class<E>) obj.getClass();
        ModelInfo info = info(type);
        E target = newInstance(type);
        done.put(obj, target);
        for (Field f : info.fields) {
            write(f, target, copyValueOut(read(f, obj), depth, maxDepth, done));
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValueOut(Object value, int depth, int maxDepth, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return depth >= maxDepth ? null : copyOut(value, depth + 1, maxDepth, done);
        }
        if (value instanceof List) {
            RealmList copied = new RealmList();
            if (depth < maxDepth) {
                for (Object element : (List) value) {
                    copied.add(element instanceof RealmModel
                            ? copyOut(element, depth + 1, maxDepth, done) : element);
                }
            }
            return copied;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Removes a stored object; links to it from other stored objects are cleared, as Realm does. */
    synchronized void delete(RealmModel obj) {
        checkInTransaction();
        List<RealmModel> rows = table(obj.getClass());
        removeIdentity(rows, obj);
        ManagedState s = state(obj);
        if (s != null) {
            s.deleted = true;
        }
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            ModelInfo info = info(e.getKey());
            for (Field f : info.fields) {
                boolean list = listElementType(f) != null;
                if (!list && !RealmModel.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                for (RealmModel other : e.getValue()) {
                    Object v = read(f, other);
                    if (v == obj) {
                        write(f, other, null);
                    } else if (list && v instanceof List) {
                        while (removeIdentity((List<?>) v, obj)) {
                            // every entry of the deleted object
                        }
                    }
                }
            }
        }
        modCount++;
    }

    synchronized void deleteAll(Class<?> type) {
        checkInTransaction();
        for (RealmModel obj : new ArrayList<>(table(type))) {
            delete(obj);
        }
    }

    private static boolean removeIdentity(List<?> list, Object obj) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == obj) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- change listeners

    /** A listener on results; told on its own thread's looper after each commit that changed them. */
    final class Registration {
        final RealmResults<?> results;
        final OrderedRealmCollectionChangeListener listener;
        final Handler handler;
        List<Object> lastRows;
        List<Object[]> lastValues;

        Registration(RealmResults<?> results, OrderedRealmCollectionChangeListener listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
            remember(results.snapshot());
        }

        void remember(List<?> rows) {
            lastRows = new ArrayList<>(rows);
            lastValues = new ArrayList<>();
            for (Object row : rows) {
                lastValues.add(shallowValues(info(row.getClass()), row));
            }
        }
    }

    void addListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        registrations.add(new Registration(results, listener, new Handler(looper)));
    }

    void removeListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        for (Registration r : registrations) {
            if (r.results == results && (listener == null || r.listener == listener)) {
                registrations.remove(r);
            }
        }
    }

    private void notifyListeners() {
        for (Registration r : registrations) {
            r.handler.post(() -> deliver(r));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Registration r) {
        if (!registrations.contains(r) || !r.results.isValid()) {
            return;
        }
        List<Object> rows;
        List<Object[]> values = new ArrayList<>();
        synchronized (this) {
            rows = new ArrayList<>(r.results.snapshot());
            for (Object row : rows) {
                values.add(shallowValues(info(row.getClass()), row));
            }
        }
        boolean changed = !sameOrder(r.lastRows, rows);
        for (int i = 0; i < rows.size() && !changed; i++) {
            changed = !sameValues(r.lastValues.get(i), values.get(i));
        }
        if (!changed) {
            return;
        }
        r.lastRows = rows;
        r.lastValues = values;
        // The change set passed here is built from none of the compared rows, while Realm's lists
        // the indices inserted, deleted and changed.
        r.listener.onChange(r.results, new OrderedCollectionChangeSet() {
        });
    }

    private static boolean sameOrder(List<?> a, List<?> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- schema (migrations)

    /** Class names of the schema: stored Java classes by simple name, then classes a migration created by name. */
    synchronized Set<String> classNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Class<?> type : tables.keySet()) {
            names.add(type.getSimpleName());
        }
        names.addAll(namedClasses.keySet());
        return names;
    }

    synchronized Class<?> storedClass(String className) {
        for (Class<?> type : tables.keySet()) {
            if (type.getSimpleName().equals(className)) {
                return type;
            }
        }
        return null;
    }
}
