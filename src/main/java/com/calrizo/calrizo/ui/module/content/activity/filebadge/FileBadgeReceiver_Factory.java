/*
 * Builds a FileBadgeReceiver around the given IntentHelper.
 */
package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import com.calrizo.calrizo.intents.IntentHelper;


public final class FileBadgeReceiver_Factory {
  public static FileBadgeReceiver newInstance(IntentHelper intentHelper) {
    return new FileBadgeReceiver(intentHelper);
  }
}
