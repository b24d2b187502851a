package com.calrizo.calrizo.modules;

public final class ModulesModuleBindFactory implements d.a.c_2<GetModulesUseCase> {
  /**
   * Returns the same instance the module binds; a null implementation fails the check.
   */
  public static GetModulesUseCase provideModules(ModulesModule instance,
      GetModulesUseCaseImpl impl) {
    instance.bindModules(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
