/*
 * Provides SectionSaveUseCase by calling bindSectionSave, then null-checking and returning the
 * same implementation passed in.
 */
package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionSaveFactory {
  public static SectionSaveUseCase provideSectionSave(SectionModule instance,
      SectionSaveUseCaseImpl impl) {
    instance.bindSectionSave(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
