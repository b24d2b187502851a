/*
 * Supplies the ParticipantsView held by LoadParticipantsModule, which is the service given to its
 * constructor, and refuses a null result through checkNotNull.
 */
package com.calrizo.calrizo.bg.participants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParticipantsViewProviderFactory implements Factory<ParticipantsView> {
  private final LoadParticipantsModule module;

  public ParticipantsViewProviderFactory(LoadParticipantsModule module) {
    this.module = module;
  }

  @Override
  public ParticipantsView get() {
    return provideView(module);
  }

  public static ParticipantsView provideView(LoadParticipantsModule instance) {
    // Every call returns the same view object that the module stored.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
