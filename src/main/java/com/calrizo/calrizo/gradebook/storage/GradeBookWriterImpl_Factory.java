/*
 * Builds a new GradeBookWriterImpl on every request; nothing needs to be supplied to it.
 */
package com.calrizo.calrizo.gradebook.storage;

import dagger.internal.Factory;

public final class GradeBookWriterImpl_Factory implements Factory<GradeBookWriterImpl> {
  @Override
  public GradeBookWriterImpl get() {
    return newInstance();
  }

  public static GradeBookWriterImpl newInstance() {
    return new GradeBookWriterImpl();
  }
}
