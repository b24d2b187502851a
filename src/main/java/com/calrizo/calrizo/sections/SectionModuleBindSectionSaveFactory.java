package com.calrizo.calrizo.sections;

public final class SectionModuleBindSectionSaveFactory implements d.a.c_2<SectionSaveUseCase> {
  /**
   * Returns the bound instance; a null implementation fails the check.
   */
  public static SectionSaveUseCase provideSectionSave(SectionModule instance,
      SectionSaveUseCaseImpl impl) {
    instance.bindSectionSave(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
