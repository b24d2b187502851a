/*
 * Writes the injected broadcaster and interactor straight into ProfileService's package-private
 * fields; both must be set before the service handles an intent.
 */
package com.calrizo.calrizo.bg.profile;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Sets the injected members of {@link ProfileService}.
 */
public final class ProfileServiceSetters {
  public static void setBroadcaster(ProfileService receiver, LocalBroadcaster broadcaster) {
    receiver.broadcaster = broadcaster;
  }

  public static void setInteractor(ProfileService receiver, ProfileInteractor interactor) {
    receiver.interactor = interactor;
  }
}
