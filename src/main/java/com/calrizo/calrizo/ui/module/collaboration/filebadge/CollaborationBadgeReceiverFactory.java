/*
 * Builds a new CollaborationBadgeReceiver on each get call, using the IntentHelper its provider
 * supplies.
 */
package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.calrizo.calrizo.intents.IntentHelper;

public final class CollaborationBadgeReceiverFactory implements Factory<CollaborationBadgeReceiver> {
  private final Provider<IntentHelper> intentHelperProvider;

  public CollaborationBadgeReceiverFactory(Provider<IntentHelper> intentHelperProvider) {
    this.intentHelperProvider = intentHelperProvider;
  }

  /**
   * Static path for callers that already hold an IntentHelper; get delegates here.
   */
  public static CollaborationBadgeReceiver create(IntentHelper intentHelper) {
    return new CollaborationBadgeReceiver(intentHelper);
  }

  @Override
  public CollaborationBadgeReceiver get() {
    return create(intentHelperProvider.get());
  }
}
