/*
 * Publicly exposes creation of GradeBookProcessorImpl through its package-private constructor.
 */
package com.calrizo.calrizo.grades.repository.processor;

public final class GradeBookProcessorFactory {

  public static GradeBookProcessorImpl newInstance() {
    return new GradeBookProcessorImpl();
  }
}
