/*
 * Dagger factory for the ModuleGradesPresenter binding: get pulls an implementation from its
 * provider and passes it through the module's binding method.
 */
package com.calrizo.calrizo.ui.module.grades;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleGradesPresenterFactory implements Factory<ModuleGradesPresenter> {
  private final ModuleGradesModule module;
  private final Provider<ModuleGradesPresenterImpl> presenterProvider;

  public ModuleGradesPresenterFactory(ModuleGradesModule module, Provider<ModuleGradesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ModuleGradesPresenter provideGradesPresenter(ModuleGradesModule instance, ModuleGradesPresenterImpl presenter) {
    // Throws NullPointerException with this message if the module's method returns null.
    return Preconditions.checkNotNull(instance.provideGradesPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ModuleGradesPresenter get() {
    // The provider is asked for an implementation on every call.
    return provideGradesPresenter(module, presenterProvider.get());
  }
}
