/*
 * Provides SectionListUseCase by calling bindSectionList, then null-checking and returning the
 * same implementation passed in.
 */
package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionListFactory {
  public static SectionListUseCase provideSectionList(SectionModule instance,
      SectionListUseCaseImpl impl) {
    instance.bindSectionList(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
