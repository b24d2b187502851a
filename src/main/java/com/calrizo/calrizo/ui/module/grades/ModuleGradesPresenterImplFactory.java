/*
 * Dagger factory that builds the grades presenter implementation from a provided module id.
 */
package com.calrizo.calrizo.ui.module.grades;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleGradesPresenterImplFactory implements Factory<ModuleGradesPresenterImpl> {
  private final Provider<Integer> moduleIdProvider;

  public ModuleGradesPresenterImplFactory(Provider<Integer> moduleIdProvider) {
    this.moduleIdProvider = moduleIdProvider;
  }

  public static ModuleGradesPresenterImpl create(int moduleId) {
    return new ModuleGradesPresenterImpl(moduleId);
  }

  @Override
  public ModuleGradesPresenterImpl get() {
    // The provider's Integer is unboxed here, so a null id would throw.
    return create(moduleIdProvider.get());
  }
}
