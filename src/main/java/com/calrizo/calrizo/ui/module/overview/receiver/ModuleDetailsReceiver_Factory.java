package com.calrizo.calrizo.ui.module.overview.receiver;

import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class ModuleDetailsReceiver_Factory implements Factory<ModuleDetailsReceiver> {
  /**
   * Builds a new receiver for each call, and no instance is cached here.
   */
  public static ModuleDetailsReceiver newInstance(IntentHelper broadcaster) {
    return new ModuleDetailsReceiver(broadcaster);
  }
}
