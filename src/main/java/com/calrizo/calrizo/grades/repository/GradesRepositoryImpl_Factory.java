/*
 * Creates a GradesRepositoryImpl from its three collaborators, giving callers in other packages
 * access to the package-private constructor.
 */
package com.calrizo.calrizo.grades.repository;

import com.calrizo.calrizo.gradebook.GradeBookDataSource;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessor;
import com.calrizo.calrizo.gradebook2.GradingService;

public final class GradesRepositoryImpl_Factory {

  public static GradesRepositoryImpl newInstance(GradingSchemeProcessor gradingSchemeRepository,
      GradingService gradesApi, GradeBookDataSource gradeBookCache) {
    return new GradesRepositoryImpl(gradingSchemeRepository, gradesApi, gradeBookCache);
  }
}
