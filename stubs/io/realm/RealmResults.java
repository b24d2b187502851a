// Stand-in for Realm's io.realm.RealmResults: the live result of a query over the in-memory store (RealmStore).
// Reading it re-runs the query when the store changed since the last read; iterating goes over a snapshot, so
// deleting while iterating is safe. Change listeners are told on their thread's looper after each commit that
// changed the results.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long seenModCount = -1;

    RealmResults(Realm realm, Supplier<List<E>> query) {
        this.realm = realm;
        this.query = query;
        snapshot();
    }

    /** The current rows, run again when the store changed. */
    List<E> snapshot() {
        synchronized (realm.store) {
            long modCount = realm.store.modCount();
            if (rows == null || modCount != seenModCount) {
                rows = query.get();
                seenModCount = modCount;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(snapshot()).iterator();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        // Always true in this stub, because every query runs at once; in Realm, results of an
        // async query report false until they have loaded.
        return true;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        realm.store.addListener(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.store.removeListener(this, listener);
    }

}
