/*
 * Assigns the injected broadcaster and interactor directly to UploadProfilePictureService's
 * package-private fields; both must be set before the service handles an intent, since
 * onHandleIntent uses them.
 */
package com.calrizo.calrizo.bg.profilepicture;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Sets the injected members of {@link UploadProfilePictureService}.
 */
public final class UploadPictureServiceSetters {
  public static void setBroadcaster(
      UploadProfilePictureService receiver, LocalBroadcaster broadcaster) {
    receiver.broadcaster = broadcaster;
  }

  public static void setInteractor(
      UploadProfilePictureService receiver, UploadPictureInteractor interactor) {
    receiver.interactor = interactor;
  }
}
