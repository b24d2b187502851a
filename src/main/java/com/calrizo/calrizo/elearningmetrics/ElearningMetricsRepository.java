/*
 * Contract for reading stored e-learning metrics by module id or session id, and for persisting
 * one metrics record.
 */
package com.calrizo.calrizo.elearningmetrics;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb;

import io.reactivex.Observable;

public interface ElearningMetricsRepository {

    Observable<ElearningMetricsDb> fetchStoredMetrics(int moduleId);

    Observable<ElearningMetricsDb> fetchStoredMetricsBySection(int sessionId);

    void saveMetrics(ElearningMetricsDb model);

}
