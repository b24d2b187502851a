/*
 * Calls DomainBindings.bindRemoteRenameUseCase with the RemoteRenameAction and returns the action
 * itself as the RemoteRenameUseCase.
 */
package com.calrizo.calrizo.d.k.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;

/**
 * Runs the module method and returns the interactor, rejecting null because the binding is not
 * nullable.
 */
public final class ProvideRemoteRenameUseCaseFactory {
    public static RemoteRenameUseCase provide(DomainBindings instance, RemoteRenameAction interactor) {
        instance.bindRemoteRenameUseCase(interactor);
        // checkNotNull guards the argument, so a null interactor has already been passed to the
        // module before the NullPointerException.
        return checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
