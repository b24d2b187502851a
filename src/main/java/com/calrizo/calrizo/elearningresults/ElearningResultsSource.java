/*
 * Contract for loading a session's e-learning results as display-ready metrics.
 */
package com.calrizo.calrizo.elearningresults;

import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

import io.reactivex.Observable;

public interface ElearningResultsSource {

    Observable<MetricsData> loadResults(int sessionId);

}
