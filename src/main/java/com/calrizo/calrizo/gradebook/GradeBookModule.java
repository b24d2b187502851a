/*
 * Binds GradeBookDataSource to GradeBookDataSourceImpl by returning the given instance.
 */
package com.calrizo.calrizo.gradebook;

public class GradeBookModule {
    GradeBookDataSource bindGradeBookDataSource(GradeBookDataSourceImpl impl) {
        return impl;
    }
}
