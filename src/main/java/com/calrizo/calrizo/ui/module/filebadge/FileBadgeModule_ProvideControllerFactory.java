/*
 * Dagger factory that produces the presenter by taking a FileBadgeSyncReceiver from its provider
 * and passing it through the module's provide method, rejecting a null result.
 */
package com.calrizo.calrizo.ui.module.filebadge;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.calrizo.calrizo.ui.module.ModulePresenter;

import dagger.internal.Factory;

public final class FileBadgeModule_ProvideControllerFactory implements Factory<ModulePresenter> {
  private final FileBadgeModule module;
  private final Provider<FileBadgeSyncReceiver> controllerProvider;

  public FileBadgeModule_ProvideControllerFactory(FileBadgeModule module, Provider<FileBadgeSyncReceiver> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }


    /**
     * Returns the receiver unchanged once checkNotNull confirms it is present; a null receiver
     * raises NullPointerException with the given message.
     */
    public static ModulePresenter proxyProvideController(
            FileBadgeModule instance, FileBadgeSyncReceiver controller) {
        // the module hands back the receiver itself
        instance.provideController(controller);
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

  @Override
  public ModulePresenter get() {
    // Each call asks the provider for a receiver again, so how many instances exist depends on
    // that provider.
    return proxyProvideController(module, controllerProvider.get());
  }
}
