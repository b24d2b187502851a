/*
 * Supplies RemoveItemUseCase through CommunityUseCaseModule. get() asks useCaseProvider for a
 * RemoveItemUseCaseImpl each time and returns what provideRemoveItemUseCase gives back. The static
 * method applies the same module call to an instance the caller passes in.
 */
package com.calrizo.calrizo.community.usecase;

import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCaseImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoveItemProvider implements Factory<RemoveItemUseCase> {
  private final CommunityUseCaseModule module;

  private final Provider<RemoveItemUseCaseImpl> useCaseProvider;

  public RemoveItemProvider(CommunityUseCaseModule module,
      Provider<RemoveItemUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RemoveItemUseCase get() {
    // checkNotNull turns a null module result into a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideRemoveItemUseCase(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoveItemUseCase provideRemoveItemUseCase(CommunityUseCaseModule module,
      RemoveItemUseCaseImpl useCase) {
    return Preconditions.checkNotNull(
        module.provideRemoveItemUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
