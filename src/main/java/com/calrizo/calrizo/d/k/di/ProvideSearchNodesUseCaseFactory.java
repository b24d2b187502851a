/*
 * Calls DomainBindings.bindSearchNodesUseCase with the SearchNodesAction and returns that action
 * as the SearchNodesUseCase.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesAction;

/**
 * Runs the module method and returns the use case, rejecting null because the binding is not
 * nullable.
 */
public final class ProvideSearchNodesUseCaseFactory {
    public static SearchNodesUseCase provide(DomainBindings domainBindings, SearchNodesAction useCase) {
        domainBindings.bindSearchNodesUseCase(useCase);
        // The checked value is the argument; null throws NullPointerException with the fixed
        // message after the module has been called.
        return checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    }
}
