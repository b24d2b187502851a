/*
 * Supplies a LocalBroadcaster from LoadParticipantsModule: get() delegates to the static
 * provideBroadcaster, which calls the module's createBroadcaster and refuses a null result.
 */
package com.calrizo.calrizo.bg.participants;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParticipantsBroadcasterProviderFactory implements Factory<LocalBroadcaster> {
  private final LoadParticipantsModule module;

  public ParticipantsBroadcasterProviderFactory(LoadParticipantsModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    return provideBroadcaster(module);
  }

  public static LocalBroadcaster provideBroadcaster(LoadParticipantsModule instance) {
    // checkNotNull throws a NullPointerException with this message on a null broadcaster;
    // otherwise each call returns the one the module has just constructed.
    return Preconditions.checkNotNull(instance.createBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
