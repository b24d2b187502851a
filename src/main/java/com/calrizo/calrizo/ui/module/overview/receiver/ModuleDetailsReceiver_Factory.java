/*
 * Public entry point that builds a ModuleDetailsReceiver around the given IntentHelper, a new one
 * per call.
 */
package com.calrizo.calrizo.ui.module.overview.receiver;

import com.calrizo.calrizo.intents.IntentHelper;


public final class ModuleDetailsReceiver_Factory {
  public static ModuleDetailsReceiver newInstance(IntentHelper broadcaster) {
    return new ModuleDetailsReceiver(broadcaster);
  }
}
