package com.calrizo.calrizo.sections;

public final class SectionModuleBindNodeFactory implements d.a.c_2<NodeUseCase> {
  /**
   * Returns the bound node instance; null fails the check.
   */
  public static NodeUseCase provideNode(SectionModule instance, NodeUseCaseImpl impl) {
    instance.bindNode(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
