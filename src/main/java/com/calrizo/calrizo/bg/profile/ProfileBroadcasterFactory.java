package com.calrizo.calrizo.bg.profile;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Provides the broadcaster of {@link ProfileServiceModule}.
 */
public final class ProfileBroadcasterFactory implements d.a.c_2<LocalBroadcaster> {
  public static LocalBroadcaster provideBroadcaster(ProfileServiceModule module) {
    LocalBroadcaster provided = module.provideBroadcaster();
    // A null from the module is rejected with this message instead of being injected.
    d.a.e_2.c(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
