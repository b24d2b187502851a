/*
 * Passes the ModuleRootNodeAction to DomainBindings.bindModuleRootNodeUseCase and returns that
 * same action as the ModuleRootNodeUseCase.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;

/**
 * Runs the module method and returns the use case, rejecting null since the binding is not
 * nullable.
 */
public final class ProvideModuleRootNodeUseCaseFactory {
    public static ModuleRootNodeUseCase provide(DomainBindings domainBindings, ModuleRootNodeAction useCase) {
        domainBindings.bindModuleRootNodeUseCase(useCase);
        // The null check applies to the argument; checkNotNull throws NullPointerException with
        // the fixed message.
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
