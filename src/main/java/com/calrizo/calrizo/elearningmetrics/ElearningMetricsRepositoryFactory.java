/*
 * Dagger factory for the metrics repository implementation; create() and get() each construct a
 * new instance, while the factory itself is a single shared object.
 */
package com.calrizo.calrizo.elearningmetrics;

import dagger.internal.Factory;

public final class ElearningMetricsRepositoryFactory implements Factory<ElearningMetricsRepositoryImpl> {

    /**
     * The holder class is initialised only on the first getInstance() call, which creates INSTANCE
     * lazily and once.
     */
    private static final class InstanceHolder {
        private static final ElearningMetricsRepositoryFactory INSTANCE = new ElearningMetricsRepositoryFactory();
    }

    public static ElearningMetricsRepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ElearningMetricsRepositoryImpl create() {
        return new ElearningMetricsRepositoryImpl();
    }

    @Override
    public ElearningMetricsRepositoryImpl get() {
        return create();
    }
}
