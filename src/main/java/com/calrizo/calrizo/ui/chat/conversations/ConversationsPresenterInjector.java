/*
 * Sets the badge manager on an already constructed ConversationsPresenterImpl, so the presenter's
 * constructor never sees it.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

public final class ConversationsPresenterInjector {

  public static void injectBadgeManager(ConversationsPresenterImpl instance, BadgeManager badgeManager) {
    instance.badgeManager = badgeManager;
  }
}
