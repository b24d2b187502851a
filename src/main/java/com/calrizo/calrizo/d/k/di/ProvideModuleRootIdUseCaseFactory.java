/*
 * Returns the ModuleRootIdAction it is given, typed as ModuleRootIdUseCase, after passing it to
 * DomainBindings.bindModuleRootIdUseCase.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.nodes.ModuleRootIdUseCase;
import com.calrizo.calrizo.data.nodes.ModuleRootIdAction;

/**
 * Runs the module method and returns the interactor, rejecting null since the binding is not
 * nullable.
 */
public final class ProvideModuleRootIdUseCaseFactory {
    public static ModuleRootIdUseCase provide(DomainBindings instance, ModuleRootIdAction interactor) {
        instance.bindModuleRootIdUseCase(interactor);
        // A null value reaches the module call first and only then throws NullPointerException.
        return checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
