package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.gradebook2.GradingService;

/**
 * Publicly exposes creation of GradingSchemeProcessorImpl from its API, settings and grade book
 * processor.
 */
public final class GradingSchemeProcessorImpl_Factory {

  public static GradingSchemeProcessorImpl newInstance(GradingService gradesApi,
      AppSettings settingsStore, GradeBookProcessor gradeBookProcessor) {
    return new GradingSchemeProcessorImpl(gradesApi, settingsStore, gradeBookProcessor);
  }
}
