/*
 * Provides GetModulesUseCase by calling the module's bind method, then null-checking and returning
 * the same implementation passed in. get() always throws.
 */
package com.calrizo.calrizo.modules;

public final class ModulesModuleBindFactory implements dagger.internal.Factory<GetModulesUseCase> {
  // The instance form is not available; use the static method.
  @Override
  public GetModulesUseCase get() {
    throw new UnsupportedOperationException();
  }

  public static GetModulesUseCase provideModules(ModulesModule instance,
      GetModulesUseCaseImpl impl) {
    instance.bindModules(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
