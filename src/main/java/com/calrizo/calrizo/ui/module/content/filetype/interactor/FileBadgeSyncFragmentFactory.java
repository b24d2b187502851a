/*
 * Builds a new FileBadgeSyncFragment on each call; it can reach the package-private constructor
 * because it is in the same package.
 */
package com.calrizo.calrizo.ui.module.content.filetype.interactor;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.intents.IntentHelper;


public final class FileBadgeSyncFragmentFactory {
  public static FileBadgeSyncFragment provide(IntentHelper intentHelper,
      ServiceSettings serviceSettings, AppSettings appSettings) {
    return new FileBadgeSyncFragment(intentHelper, serviceSettings, appSettings);
  }
}
