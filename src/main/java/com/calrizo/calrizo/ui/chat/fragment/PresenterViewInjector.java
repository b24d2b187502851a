/*
 * Assigns the badge manager to the presenter's package-visible field; this must happen before
 * onRetry or cancel runs.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

public final class PresenterViewInjector {
  public static void setView(InboxPresenterImpl presenterImpl, BadgeManager view) {
    presenterImpl.view = view;
  }
}
