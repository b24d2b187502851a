/*
 * Keeps a duplicate-free list of non-null items and calls the optional ChangeListener after each
 * add(), remove() or clear() that actually changes the list. Mutations synchronize on the backing
 * CopyOnWriteArrayList, so the check and the change happen together, and the listener runs while
 * that lock is held. Readers iterate over snapshots without locking.
 */
package com.pspdfkit.framework.utilities;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableList<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> items;
    private final ChangeListener<T> listener;

    public interface ChangeListener<T> {
        void onChanged(ObservableList<T> observableList);
    }

    public ObservableList() {
        this(null);
    }

    public ObservableList(ChangeListener<T> changeListener) {
        this.items = new CopyOnWriteArrayList<>();
        this.listener = changeListener;
    }

    private void notifyChanged() {
        ChangeListener<T> changeListener = this.listener;
        if (changeListener != null) {
            changeListener.onChanged(this);
        }
    }

    /** Inserts the item at the front without notifying the change listener. */
    public void addFirstIfAbsent(T t) {
        Preconditions.checkNotNull(t, "listener");
        synchronized (this.items) {
            if (!this.items.contains(t)) {
                this.items.add(0, t);
            }
        }
    }

    public void add(T t) {
        Preconditions.checkNotNull(t, "listener");
        synchronized (this.items) {
            if (this.items.addIfAbsent(t)) {
                notifyChanged();
            }
        }
    }

    /**
     * Goes through add for each element, so duplicates are skipped and the listener fires once for
     * each newly added item; the outer lock keeps other writers out for the whole batch.
     */
    public void addAll(Iterable<? extends T> iterable) {
        synchronized (this.items) {
            for (T item : iterable) {
                add(item);
            }
        }
    }

    public void clear() {
        synchronized (this.items) {
            if (!this.items.isEmpty()) {
                this.items.clear();
                notifyChanged();
            }
        }
    }

    @KeepAllowObfuscation
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<T> it;
        synchronized (this.items) {
            // A CopyOnWriteArrayList iterator walks a snapshot, so later changes do not show up
            // and iteration never throws ConcurrentModificationException.
            it = this.items.iterator();
        }
        return it;
    }

    public List<T> getItems() {
        // Returns the live backing list; changes made through it do not reach the listener.
        return this.items;
    }

    public void remove(T t) {
        Preconditions.checkNotNull(t, "listener");
        synchronized (this.items) {
            if (this.items.remove(t)) {
                notifyChanged();
            }
        }
    }
}
