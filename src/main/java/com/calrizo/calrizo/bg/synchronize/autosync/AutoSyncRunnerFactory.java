/*
 * Builds an AutoSyncRunner, casting the Object host to AutoSyncHost, so a host of another type
 * fails with ClassCastException here.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.intents.IntentHelper;


public final class AutoSyncRunnerFactory {
  public static AutoSyncRunner newInstance(Object host, IntentHelper broadcaster,
      NetworkStatus connectivity, AppSettings settings, CredentialsStore preferences) {
    return new AutoSyncRunner((AutoSyncHost) host, broadcaster, connectivity, settings, preferences);
  }
}
