/*
 * Dagger factory that supplies the ParticipantView by casting the module's activity. It throws
 * NullPointerException if that yields null.
 */
package com.calrizo.calrizo.ui.participant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParticipantViewFactory implements Factory<ParticipantView> {
  private final ParticipantModule module;

  public ParticipantViewFactory(ParticipantModule module) {
    this.module = module;
  }

  @Override
  public ParticipantView get() {
    return provideView(module);
  }

  public static ParticipantView provideView(ParticipantModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
