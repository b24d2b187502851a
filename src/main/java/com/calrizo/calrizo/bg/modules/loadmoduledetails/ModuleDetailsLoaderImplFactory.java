/*
 * Builds ModuleDetailsLoaderImpl for injection: get() takes a view and a GetModulesUseCase from
 * its two providers and passes them to create, which calls the package-private constructor.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import com.calrizo.calrizo.modules.GetModulesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleDetailsLoaderImplFactory implements Factory<ModuleDetailsLoaderImpl> {
  private final Provider<ModuleDetailsView> viewProvider;

  private final Provider<GetModulesUseCase> moduleUserRepositoryProvider;

  public ModuleDetailsLoaderImplFactory(Provider<ModuleDetailsView> viewProvider,
      Provider<GetModulesUseCase> moduleUserRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.moduleUserRepositoryProvider = moduleUserRepositoryProvider;
  }

  @Override
  public ModuleDetailsLoaderImpl get() {
    // Both providers are queried on every get(), so each call constructs a new loader from
    // whatever they return at that moment.
    return create(viewProvider.get(), moduleUserRepositoryProvider.get());
  }

  public static ModuleDetailsLoaderImpl create(ModuleDetailsView view,
      GetModulesUseCase moduleUserRepository) {
    return new ModuleDetailsLoaderImpl(view, moduleUserRepository);
  }
}
