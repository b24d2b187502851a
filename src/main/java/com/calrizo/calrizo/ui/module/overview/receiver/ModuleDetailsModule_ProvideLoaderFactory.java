/*
 * Calls the module to obtain the presenter from a receiver, throwing NullPointerException with a
 * fixed message if the module returns null.
 */
package com.calrizo.calrizo.ui.module.overview.receiver;

import com.calrizo.calrizo.ui.module.overview.ModuleDetailsPresenter;

import dagger.internal.Preconditions;

public final class ModuleDetailsModule_ProvideLoaderFactory {
  public static ModuleDetailsPresenter proxyProvideLoader(ModuleDetailsModule instance, ModuleDetailsReceiver loader) {
    return Preconditions.checkNotNull(instance.provideLoader(loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
