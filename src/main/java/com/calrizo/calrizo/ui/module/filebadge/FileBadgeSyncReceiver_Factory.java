/*
 * Dagger factory that creates a new FileBadgeSyncReceiver on each get, using the bus from its
 * provider.
 */
package com.calrizo.calrizo.ui.module.filebadge;

import javax.inject.Provider;

import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class FileBadgeSyncReceiver_Factory implements Factory<FileBadgeSyncReceiver> {
  private final Provider<IntentHelper> busProvider;

  public FileBadgeSyncReceiver_Factory(Provider<IntentHelper> busProvider) {
    this.busProvider = busProvider;
  }


    /**
     * Static entry point that constructs the receiver directly from a bus, without a provider.
     */
    public static FileBadgeSyncReceiver newInstance(IntentHelper bus) {
        return new FileBadgeSyncReceiver(bus);
    }

  @Override
  public FileBadgeSyncReceiver get() {
    return newInstance(busProvider.get());
  }
}
