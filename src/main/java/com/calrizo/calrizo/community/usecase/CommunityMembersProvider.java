/*
 * Supplies the CommunityMembersUseCase binding. get() pulls a CommunityMembersUseCaseImpl from the
 * injected provider on each call, hands it to
 * CommunityUseCaseModule.provideCommunityMembersUseCase and returns the module's result. The
 * static method makes the same module call on an instance the caller already holds.
 */
package com.calrizo.calrizo.community.usecase;

import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityMembersProvider implements Factory<CommunityMembersUseCase> {
  private final CommunityUseCaseModule module;

  private final Provider<CommunityMembersUseCaseImpl> useCaseProvider;

  public CommunityMembersProvider(CommunityUseCaseModule module,
      Provider<CommunityMembersUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CommunityMembersUseCase get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null use case never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideCommunityMembersUseCase(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunityMembersUseCase provideCommunityMembersUseCase(CommunityUseCaseModule module,
      CommunityMembersUseCaseImpl useCase) {
    return Preconditions.checkNotNull(
        module.provideCommunityMembersUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
