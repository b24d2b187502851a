package com.calrizo.calrizo.gradebook;

import d.a.c_2;
import d.a.e_2;

public final class GradeBookModule_ProvideGradeBookDataSourceFactory implements c_2<GradeBookDataSource> {
    public static GradeBookDataSource provideGradeBookDataSource(GradeBookModule instance, GradeBookDataSourceImpl impl) {
        // Fails fast with this message if the binding ever yields null.
        return e_2.c(instance.bindGradeBookDataSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
