/*
 * Looks up a single ElearningMetricsDb record in the default Realm, by module id or by section id.
 * Each method returns a detached copy of the first match, or null when none matches. The copy is
 * needed because the Realm closes on leaving the try block.
 */
package com.calrizo.calrizo.database.query;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb;

import io.realm.Realm;
import io.realm.RealmQuery;

public class ElearningMetricsQueries {

    public static ElearningMetricsDb getMetricsByModuleId(int moduleId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ElearningMetricsDb> query = realm.where(ElearningMetricsDb.class);
            query.equalTo("moduleId", moduleId);
            ElearningMetricsDb metrics = query.findFirst();
            return metrics == null ? null : realm.copyFromRealm(metrics);
        }
    }

    public static ElearningMetricsDb getMetricsBySectionId(int sectionId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ElearningMetricsDb> query = realm.where(ElearningMetricsDb.class);
            query.equalTo("sectionId", sectionId);
            ElearningMetricsDb metrics = query.findFirst();
            return metrics == null ? null : realm.copyFromRealm(metrics);
        }
    }

}
