// Stand-in for Realm's io.realm.OrderedCollectionChangeSet: handed to an OrderedRealmCollectionChangeListener with
// each change; the app reads nothing from it.
package io.realm;

public interface OrderedCollectionChangeSet {
}
