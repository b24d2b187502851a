// Stand-in for Realm's io.realm.Case: whether string conditions of a query tell case apart.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
