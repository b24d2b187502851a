package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionInfoFactory implements d.a.c_2<SectionInfoUseCase> {
  /**
   * Returns the bound instance; a null implementation fails the check.
   */
  public static SectionInfoUseCase provideSectionInfo(SectionModule instance,
      SectionInfoUseCaseImpl impl) {
    instance.bindSectionInfo(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
