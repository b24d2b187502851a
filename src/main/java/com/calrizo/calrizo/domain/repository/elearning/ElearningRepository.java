/*
 * Declares an RxJava stream of metrics data for one module user ID.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

import io.reactivex.Observable;

public interface ElearningRepository {
    Observable<MetricsData> observeMetrics(int moduleUserID);
}
