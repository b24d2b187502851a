/*
 * Binds the metrics repository interface by returning the injected implementation unchanged.
 */
package com.calrizo.calrizo.elearningmetrics;

public class ElearningMetricsModule {


    public ElearningMetricsModule() {

    }

    ElearningMetricsRepository provideStore(ElearningMetricsRepositoryImpl elearningRepository) {
        return elearningRepository;
    }

}
