/*
 * Static provider that asks ModuleListModule for the presenter built from ModuleListPresenterImpl,
 * and throws NullPointerException if the module returns null.
 */
package com.calrizo.calrizo.ui.modulelist;

import dagger.internal.Preconditions;

public final class ModuleListModule_ProvidePresenterFactory {
    public static ModuleListPresenter providePresenter(ModuleListModule instance, ModuleListPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
