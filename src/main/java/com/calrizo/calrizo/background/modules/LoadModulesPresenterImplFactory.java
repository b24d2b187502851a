/*
 * Creates a new LoadModulesPresenterImpl on each get call. It pulls the listener, user id use case
 * and module remote source from their providers at that moment, so the instances received depend
 * on how those providers are scoped.
 */
package com.calrizo.calrizo.background.modules;

import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSource;
import com.calrizo.calrizo.domain.profile.UserIdUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoadModulesPresenterImplFactory implements Factory<LoadModulesPresenterImpl> {
    private final Provider<LoadModulesListener> listenerProvider;
    private final Provider<UserIdUseCase> userRepositoryProvider;
    private final Provider<ModuleUserRemoteSource> moduleRepositoryProvider;

    public LoadModulesPresenterImplFactory(Provider<LoadModulesListener> listenerProvider, Provider<UserIdUseCase> userRepositoryProvider, Provider<ModuleUserRemoteSource> moduleRepositoryProvider) {
        this.listenerProvider = listenerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.moduleRepositoryProvider = moduleRepositoryProvider;
    }

    @Override
    public LoadModulesPresenterImpl get() {
        return newInstance(listenerProvider.get(), userRepositoryProvider.get(), moduleRepositoryProvider.get());
    }

    /**
     * Direct construction path for callers that already hold the three dependencies, which works
     * because this class shares the constructor's package.
     */
    public static LoadModulesPresenterImpl newInstance(
            LoadModulesListener listener, UserIdUseCase userRepository, ModuleUserRemoteSource moduleRepository) {
        return new LoadModulesPresenterImpl(listener, userRepository, moduleRepository);
    }
}
