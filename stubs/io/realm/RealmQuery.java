// Stand-in for Realm's io.realm.RealmQuery: conditions on the fields of one stored class, read by field name (a
// dotted name follows links; through a list, any element may match). Conditions in a row all hold (and), or()
// starts an alternative, not() negates the next condition or group, beginGroup()/endGroup() nest. The query runs
// over the in-memory store (RealmStore) when results are read.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Group root = new Group(false, false);
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean pendingOr;
    private boolean pendingNot;
    /** Sort, distinct and limit, in the order they were asked for. */
    private final List<Descriptor> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(root);
        realm.store.table(clazz);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ---------------------------------------------------------------- conditions

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, false, values -> values.isEmpty() || values.contains(null));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, false, values -> !values.isEmpty() && !values.contains(null));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return addAny(fieldName, v -> equal(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addAny(fieldName, v -> equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addAny(fieldName, v -> equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addAny(fieldName, v -> equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return addAny(fieldName, v -> !equal(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return addAny(fieldName, v -> !equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return addAny(fieldName, v -> !equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return addAny(fieldName, v -> !equal(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        checkIn(values);
        return addAny(fieldName, v -> {
            for (String value : values) {
                if (equal(v, value, casing)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        checkIn(values);
        return addAny(fieldName, v -> {
            for (Integer value : values) {
                if (equal(v, value, Case.SENSITIVE)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        checkString(value);
        return addAny(fieldName, v -> v instanceof String && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        checkString(value);
        return addAny(fieldName, v -> v instanceof String && fold(v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group(pendingOr, pendingNot);
        pendingOr = false;
        pendingNot = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subqueries are not allowed: endGroup() without beginGroup().");
        }
        Group group = groups.pop();
        groups.peek().add(group, group.or);
        return this;
    }

    public RealmQuery<E> or() {
        pendingOr = true;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = !pendingNot;
        return this;
    }

    // ---------------------------------------------------------------- sort, distinct, limit

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        List<List<Field>> paths = new ArrayList<>();
        for (String fieldName : fieldNames) {
            paths.add(resolve(fieldName));
        }
        Sort[] orders = sortOrders.clone();
        descriptors.add(rows -> {
            rows.sort((a, b) -> {
                for (int i = 0; i < paths.size(); i++) {
                    // A path through a list yields every element, and only the first element is
                    // sorted by. Realm rejects sorting by a field reached through a list with
                    // IllegalArgumentException.
                    Object x = first(values(a, paths.get(i), false));
                    Object y = first(values(b, paths.get(i), false));
                    int c = compare(x, y);
                    if (c != 0) {
                        return orders[i] == Sort.ASCENDING ? c : -c;
                    }
                }
                return 0;
            });
            return rows;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        descriptors.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    // ---------------------------------------------------------------- results

    public long count() {
        // Unlike findAll and findFirst, this never calls realm.checkIfValid(), so a closed Realm
        // still counts here. Realm throws IllegalStateException instead.
        return evaluate().size();
    }

    /**
     * This never calls realm.checkIfValid() either. A field whose values are not numbers fails at
     * the cast below with ClassCastException, while Realm throws IllegalArgumentException for a
     * field that is not numeric.
     */
    public Number max(String fieldName) {
        List<Field> path = resolve(fieldName);
        Object max = null;
        for (E row : evaluate()) {
            Object v = first(values(row, path, false));
            if (v != null && (max == null || compare(v, max) > 0)) {
                max = v;
            }
        }
        return (Number) max;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        checkGroupsClosed();
        // Results keep the conditions as they are now; later changes to this query don't reach them.
        Group condition = root.copy();
        List<Descriptor> frozen = new ArrayList<>(descriptors);
        return new RealmResults<>(realm, () -> evaluate(condition, frozen));
    }

    /** Results are ready at once here; they stay live like findAll's. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---------------------------------------------------------------- evaluation

    private interface Condition {
        boolean test(Object row);
    }

    private interface ValuesTest {
        boolean test(List<Object> values);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    private interface Descriptor {
        List<Object> apply(List<Object> rows);
    }

    /** Alternatives (or) of conditions that all hold (and). */
    private static final class Group implements Condition {
        final boolean or;
        final boolean negated;
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group(boolean or, boolean negated) {
            this.or = or;
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        void add(Condition condition, boolean or) {
            if (or && !alternatives.get(alternatives.size() - 1).isEmpty()) {
                alternatives.add(new ArrayList<>());
            }
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        Group copy() {
            Group group = new Group(or, negated);
            group.alternatives.clear();
            for (List<Condition> conditions : alternatives) {
                List<Condition> copied = new ArrayList<>();
                for (Condition c : conditions) {
                    copied.add(c instanceof Group ? ((Group) c).copy() : c);
                }
                group.alternatives.add(copied);
            }
            return group;
        }

        @Override
        public boolean test(Object row) {
            boolean any = false;
            for (List<Condition> conditions : alternatives) {
                boolean all = true;
                for (Condition c : conditions) {
                    if (!c.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    any = true;
                    break;
                }
            }
            return negated != any;
        }
    }

    /**
     * Field types are not checked against the value, so equalTo with an Integer on a String field
     * just matches nothing. Realm throws IllegalArgumentException for such a type mismatch.
     */
    private RealmQuery<E> add(String fieldName, boolean keepLists, ValuesTest test) {
        List<Field> path = resolve(fieldName);
        boolean negate = pendingNot;
        Condition condition = row -> negate != test.test(values(row, path, keepLists));
        groups.peek().add(condition, pendingOr);
        pendingOr = false;
        pendingNot = false;
        return this;
    }

    private RealmQuery<E> addAny(String fieldName, ValueTest test) {
        return add(fieldName, false, values -> {
            for (Object v : values) {
                if (test.test(v)) return true;
            }
            return false;
        });
    }

    /** Runs the query now: the matching stored objects, in store order unless sorted. */
    List<E> evaluate() {
        checkGroupsClosed();
        return evaluate(root, descriptors);
    }

    private void checkGroupsClosed() {
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing right-parenthesis, 'endGroup()' is missing.");
        }
    }

    @SuppressWarnings("unchecked")
    private List<E> evaluate(Group condition, List<Descriptor> descriptors) {
        List<Object> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (Object row : realm.store.table(clazz)) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            for (Descriptor d : descriptors) {
                rows = d.apply(rows);
            }
        }
        return (List<E>) rows;
    }

    /** The fields a dotted name goes through, checked against the classes. */
    private List<Field> resolve(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty fieldname required.");
        }
        List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String part : fieldName.split("\\.")) {
            if (type == null || !RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(String.format(
                        "Invalid query: '%s' does not link to another class in '%s'.", fieldName, clazz.getSimpleName()));
            }
            Field f = RealmStore.info(type).field(part);
            path.add(f);
            Class<?> element = RealmStore.listElementType(f);
            type = element != null ? element : f.getType();
        }
        return path;
    }

    /** The values a path reaches from a row: one per linked object, every element through a list. */
    static List<Object> values(Object row, List<Field> path, boolean keepLastList) {
        List<Object> current = Collections.singletonList(row);
        for (int i = 0; i < path.size(); i++) {
            Field f = path.get(i);
            boolean last = i == path.size() - 1;
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object v = RealmStore.read(f, o);
                if (v instanceof List && !(last && keepLastList)) {
                    next.addAll((List<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static String fold(Object v, Case casing) {
        String s = (String) v;
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private static void checkString(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
    }

    private static void checkIn(Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
    }

    static boolean equal(Object a, Object b, Case casing) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof String && b instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        if (a instanceof RealmModel || b instanceof RealmModel) {
            return a == b;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    /** Order of two field values; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName()
                + " with " + b.getClass().getSimpleName());
    }
}
