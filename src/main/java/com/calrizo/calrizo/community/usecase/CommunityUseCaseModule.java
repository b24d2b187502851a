/*
 * Binds the three community use-case interfaces to their implementations. Each @Provides method
 * takes the implementation Dagger builds and returns that same object, typed as the interface, so
 * interface and implementation are one instance per request.
 */
package com.calrizo.calrizo.community.usecase;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseImpl;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseImpl;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCaseImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CommunityUseCaseModule {

    /**
     * Returns the argument itself; nothing is wrapped.
     */
    @Provides
    CommunityMembersUseCase provideCommunityMembersUseCase(CommunityMembersUseCaseImpl useCase){
        return useCase;
    }

    @Provides
    FilterListUseCase provideFilterListUseCase(FilterListUseCaseImpl useCase){
        return useCase;
    }

    @Provides
    RemoveItemUseCase provideRemoveItemUseCase(RemoveItemUseCaseImpl useCase){
        return useCase;
    }

}
