/*
 * Supplies GradeBookWriter for injection. get takes a GradeBookWriterImpl from its provider,
 * passes it through the module's bindGradeBookWriter, and rejects a null result through
 * Preconditions.checkNotNull, which throws with the given message.
 */
package com.calrizo.calrizo.gradebook2;

import com.calrizo.calrizo.gradebook.storage.GradeBookWriter;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GradebookModule_ProvideGradeBookWriterFactory implements Factory<GradeBookWriter> {
  private final GradebookModule module;

  private final Provider<GradeBookWriterImpl> writerImplProvider;

  public GradebookModule_ProvideGradeBookWriterFactory(
      GradebookModule module, Provider<GradeBookWriterImpl> writerImplProvider) {
    this.module = module;
    this.writerImplProvider = writerImplProvider;
  }

  @Override
  public GradeBookWriter get() {
    // The provider is asked for an implementation on every get call, so whether instances are
    // shared depends on that provider.
    return provideGradeBookWriter(module, writerImplProvider.get());
  }

  /**
   * The static form lets callers that already hold an implementation apply the same binding and
   * null check without building a factory.
   */
  public static GradeBookWriter provideGradeBookWriter(
      GradebookModule instance, GradeBookWriterImpl writerImpl) {
    return Preconditions.checkNotNull(instance.bindGradeBookWriter(writerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
