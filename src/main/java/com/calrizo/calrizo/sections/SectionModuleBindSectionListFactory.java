package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionListFactory implements d.a.c_2<SectionListUseCase> {
  /**
   * Returns the bound instance; a null implementation fails the check.
   */
  public static SectionListUseCase provideSectionList(SectionModule instance,
      SectionListUseCaseImpl impl) {
    instance.bindSectionList(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
