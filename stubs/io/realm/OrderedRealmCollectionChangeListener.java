// Stand-in for Realm's io.realm.OrderedRealmCollectionChangeListener: told after a committed write changed results.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
