/*
 * Returns the module's LocalBroadcaster, which is new on each call; Dagger's precondition check
 * throws a NullPointerException if null ever comes back.
 */
package com.calrizo.calrizo.bg.profilepicture;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Provides the broadcaster of {@link UploadPictureServiceModule}.
 */
public final class UploadPictureBroadcasterFactory {
  public static LocalBroadcaster provideBroadcaster(UploadPictureServiceModule module) {
    LocalBroadcaster provided = module.provideBroadcaster();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
