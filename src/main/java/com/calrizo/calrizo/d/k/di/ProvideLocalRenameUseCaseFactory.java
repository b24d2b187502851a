/*
 * Calls DomainBindings.bindLocalRenameUseCase with the LocalRenameAction, then returns the action
 * itself as the LocalRenameUseCase.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameAction;

/**
 * Runs the module method and returns the interactor, rejecting null because the binding is not
 * nullable.
 */
public final class ProvideLocalRenameUseCaseFactory {
    public static LocalRenameUseCase provide(DomainBindings instance, LocalRenameAction interactor) {
        instance.bindLocalRenameUseCase(interactor);
        // The returned value is the argument, so a null interactor throws NullPointerException
        // here, after the module has already received it.
        return checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
