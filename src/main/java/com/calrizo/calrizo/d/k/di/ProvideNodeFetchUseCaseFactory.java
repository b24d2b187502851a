/*
 * Calls DomainBindings.bindNodeFetchUseCase with the NodeFetchAction and returns the action as the
 * NodeFetchUseCase, throwing NullPointerException with the fixed message if it is null.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchAction;

/**
 * Runs the module method and returns the use case, rejecting null because the binding is not
 * nullable.
 */
public final class ProvideNodeFetchUseCaseFactory {
    public static NodeFetchUseCase provide(DomainBindings domainBindings, NodeFetchAction useCase) {
        domainBindings.bindNodeFetchUseCase(useCase);
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
