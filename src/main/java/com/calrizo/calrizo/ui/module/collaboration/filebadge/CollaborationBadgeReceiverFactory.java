package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import com.calrizo.calrizo.intents.IntentHelper;

public final class CollaborationBadgeReceiverFactory implements d.a.c_2<CollaborationBadgeReceiver> {
  /**
   * Builds a receiver around the given intent helper, with no views attached.
   */
  public static CollaborationBadgeReceiver create(IntentHelper intentHelper) {
    return new CollaborationBadgeReceiver(intentHelper);
  }
}
