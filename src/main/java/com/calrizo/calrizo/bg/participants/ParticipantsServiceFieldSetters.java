/*
 * Sets the service's injected fields directly, which works because broadcaster and
 * participantsLoader are package-private and these setters share the service's package.
 */
package com.calrizo.calrizo.bg.participants;

import com.calrizo.calrizo.sync.LocalBroadcaster;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParticipantsServiceFieldSetters {
  public static void injectBroadcaster(LoadParticipantsService instance,
      LocalBroadcaster broadcaster) {
    instance.broadcaster = broadcaster;
  }

  public static void injectLoader(LoadParticipantsService instance, ParticipantsLoader loader) {
    instance.participantsLoader = loader;
  }

}
