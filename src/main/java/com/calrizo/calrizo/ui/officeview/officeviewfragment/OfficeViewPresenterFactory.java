/*
 * Dagger factory that supplies an OfficeViewPresenter. get asks the provider for an
 * OfficeViewPresenterImpl and passes it through the module's providePresenter. The static method
 * lets the same binding run without an instance.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfficeViewPresenterFactory implements Factory<OfficeViewPresenter> {
  private final OfficeViewFragmentModule module;

  private final javax.inject.Provider<OfficeViewPresenterImpl> presenterProvider;

  public OfficeViewPresenterFactory(
      OfficeViewFragmentModule module,
      javax.inject.Provider<OfficeViewPresenterImpl> presenterProvider) {
    this.module = module;

    this.presenterProvider = presenterProvider;
  }

  @Override
  public OfficeViewPresenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static OfficeViewPresenter providePresenter(OfficeViewFragmentModule module, OfficeViewPresenterImpl presenter) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
