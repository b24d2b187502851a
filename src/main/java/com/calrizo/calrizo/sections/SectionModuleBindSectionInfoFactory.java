/*
 * Provides SectionInfoUseCase by calling bindSectionInfo, then null-checking and returning the
 * same implementation passed in.
 */
package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionInfoFactory {
  public static SectionInfoUseCase provideSectionInfo(SectionModule instance,
      SectionInfoUseCaseImpl impl) {
    instance.bindSectionInfo(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
