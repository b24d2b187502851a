/*
 * Static helper that binds GradeBookDataSourceImpl as the GradeBookDataSource and throws with the
 * given message if the binding returns null.
 */
package com.calrizo.calrizo.gradebook;

import dagger.internal.Preconditions;

public final class GradeBookModule_ProvideGradeBookDataSourceFactory {
    public static GradeBookDataSource provideGradeBookDataSource(GradeBookModule instance, GradeBookDataSourceImpl impl) {
        return Preconditions.checkNotNull(instance.bindGradeBookDataSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
