package com.calrizo.calrizo.ui.dashboard;

import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

/**
 * Sets the chat badge source after the presenter is built; the presenter must not read it in its
 * constructor.
 */
public final class DashboardPresenterInjector {
    public static void injectBadgeManager(DashboardPresenterImpl instance, BadgeManager badgeManager) {
        instance.chatBadgeSource = badgeManager;
    }
}
