/*
 * Assigns each of the service's two injected fields from its own static method. It writes the
 * package-private fields directly, so they cannot be made private without breaking this class.
 */
package com.calrizo.calrizo.fcm;

import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

public final class MyFirebaseMessagingService_MembersInjector {
  public static void injectNotificationHelper(MyFirebaseMessagingService instance,
      LoginRepository notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectActiveConversation(MyFirebaseMessagingService instance,
      BadgeManager activeConversation) {
    instance.activeConversation = activeConversation;
  }
}
