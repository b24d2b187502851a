/*
 * Dagger factory that builds a ModulePresenterImpl from five providers, passed in constructor
 * order: view, shared presenter, settings, grades repository and module id.
 */
package com.calrizo.calrizo.ui.module.more;

import com.calrizo.calrizo.grades.repository.GradesRepository;
import com.calrizo.calrizo.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulePresenterProvider implements Factory<ModulePresenterImpl> {
  private final Provider<ModuleFragmentView> viewProvider;

  private final Provider<ModulePresenterBase> presenterProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<GradesRepository> repositoryProvider;

  private final Provider<Integer> moduleIdProvider;

  public ModulePresenterProvider(Provider<ModuleFragmentView> viewProvider,
      Provider<ModulePresenterBase> presenterProvider, Provider<AppSettings> settingsProvider,
      Provider<GradesRepository> repositoryProvider, Provider<Integer> moduleIdProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.moduleIdProvider = moduleIdProvider;
  }

  @Override
  public ModulePresenterImpl get() {
    // Each call pulls every dependency from its provider at that moment and constructs a new
    // presenter, so no instance is shared between calls.
    return new ModulePresenterImpl(viewProvider.get(), presenterProvider.get(), settingsProvider.get(), repositoryProvider.get(), moduleIdProvider.get());
  }

  /**
   * Static variant for callers that already hold the dependencies; it skips the providers but
   * builds the presenter the same way.
   */
  public static ModulePresenterImpl get(ModuleFragmentView view, ModulePresenterBase presenter,
      AppSettings settings, GradesRepository repository, int moduleId) {
    return new ModulePresenterImpl(view, presenter, settings, repository, moduleId);
  }
}
