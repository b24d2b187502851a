// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException: thrown when a store is opened with a newer
// schema version and the configuration has no migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    /**
     * Unlike Realm's, this takes no store path and has no getPath().
     */
    public RealmMigrationNeededException(String detailMessage) {
        super(detailMessage);
    }
}
