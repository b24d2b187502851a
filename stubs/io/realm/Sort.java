// Stand-in for Realm's io.realm.Sort: the sort order of a query.
package io.realm;

/**
 * Unlike Realm's Sort, these constants carry no boolean and offer no getValue().
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
