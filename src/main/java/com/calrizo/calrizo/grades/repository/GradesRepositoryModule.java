/*
 * Binds GradesRepository to GradesRepositoryImpl by returning the given instance.
 */
package com.calrizo.calrizo.grades.repository;

public class GradesRepositoryModule {

    GradesRepository provideGradesRepository(GradesRepositoryImpl repository) {
        return repository;
    }
}
