/*
 * Dagger factory that reads the Participant through ParticipantModule each time get is called. It
 * throws NullPointerException if the module returns null.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.data.realmmodels.Participant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParticipantFactory implements Factory<Participant> {
  private final ParticipantModule module;

  public ParticipantFactory(ParticipantModule module) {
    this.module = module;
  }

  @Override
  public Participant get() {
    return provideParticipant(module);
  }

  public static Participant provideParticipant(ParticipantModule module) {
    return Preconditions.checkNotNull(module.provideParticipant(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
