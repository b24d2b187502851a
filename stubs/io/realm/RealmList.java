// Stand-in for Realm's io.realm.RealmList: a list field of a stored class. Unmanaged it is a plain list; a list of a
// stored object (in the in-memory store, RealmStore) copies objects added to it into the store, as Realm does.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final RealmStore store;
    private final List<E> items;

    public RealmList() {
        this.store = null;
        this.items = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        this.store = null;
        this.items = new ArrayList<>(Arrays.asList(objects));
    }

    RealmList(RealmStore store, List<E> items) {
        this.store = store;
        this.items = items;
    }

    public boolean isManaged() {
        return store != null;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        checkValidObject(object);
        items.add(location, store == null ? object : store.adopt(object));
    }

    @Override
    public E set(int location, E object) {
        checkValidObject(object);
        return items.set(location, store == null ? object : store.adopt(object));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        return items.remove(location);
    }

    private void checkValidObject(E object) {
        if (store != null) {
            store.checkInTransaction();
        }
    }
}
