package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import com.calrizo.calrizo.intents.IntentHelper;

import d.a.c_2;

/**
 * Builds a FileBadgeReceiver from the given IntentHelper.
 */
public final class FileBadgeReceiver_Factory implements c_2<FileBadgeReceiver> {
  public static FileBadgeReceiver newInstance(IntentHelper intentHelper) {
    return new FileBadgeReceiver(intentHelper);
  }
}
