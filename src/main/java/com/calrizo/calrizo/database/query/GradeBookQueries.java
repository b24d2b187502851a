/*
 * Fetches the first GradeBookModelDb with the given id from the default Realm. It returns a
 * detached copy, since the Realm closes on return, or null when absent.
 */
package com.calrizo.calrizo.database.query;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;

import io.realm.Realm;
import io.realm.RealmQuery;

public class GradeBookQueries {

    public static GradeBookModelDb getGradeBookById(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<GradeBookModelDb> query = realm.where(GradeBookModelDb.class);
            query.equalTo("id", id);
            GradeBookModelDb gb = query.findFirst();
            return gb == null ? null : realm.copyFromRealm(gb);
        }
    }

}
