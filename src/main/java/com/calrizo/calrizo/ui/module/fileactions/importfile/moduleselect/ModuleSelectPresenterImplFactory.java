/*
 * Builds a ModuleSelectPresenterImpl by pulling the view, credentials store, import mode and
 * course id from their providers on each get(). The two Integer values are unboxed into int
 * parameters, so a null from either provider throws NullPointerException. Both extra arguments are
 * ints, so swapping the mode and course id providers would still compile but would exchange the
 * values.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import javax.inject.Provider;

import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

public final class ModuleSelectPresenterImplFactory implements Factory<ModuleSelectPresenterImpl> {
  private final Provider<ModuleSelectView> viewProvider;
  private final Provider<CredentialsStore> sectionRepositoryProvider;
  private final Provider<Integer> importModeProvider;
  private final Provider<Integer> courseIdProvider;

  public ModuleSelectPresenterImplFactory(Provider<ModuleSelectView> viewProvider, Provider<CredentialsStore> sectionRepositoryProvider, Provider<Integer> importModeProvider, Provider<Integer> courseIdProvider) {
    this.viewProvider = viewProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.importModeProvider = importModeProvider;
    this.courseIdProvider = courseIdProvider;
  }


    public static ModuleSelectPresenterImpl newPresenterImpl(ModuleSelectView view, CredentialsStore sectionRepository,
                                                             int importMode,
                                                             int courseId) {
        return new ModuleSelectPresenterImpl(view, sectionRepository, importMode, courseId);
    }

  @Override
  public ModuleSelectPresenterImpl get() {
    return newPresenterImpl(viewProvider.get(), sectionRepositoryProvider.get(), importModeProvider.get(), courseIdProvider.get());
  }
}
