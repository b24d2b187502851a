/*
 * Static helpers that make feature-dependent drawer items visible in a navigation menu. Both look
 * an item up by id and leave the menu untouched when it lacks that item.
 */
package com.calrizo.calrizo.ui.dashboard.views;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import co.infinum.stgallen.R;

/**
 * Shows the drawer items that depend on the school's features.
 */
public class DashboardMenus {

    /**
     * The community pages live on the EdMan site, so their item shows only with an EdMan URL.
     */
    public static void showEdManItems(Menu menu) {
        MenuItem community = menu.findItem(R.id.menu_community);
        if (community != null) {
            community.setVisible(true);
        }
    }

    /**
     * Shows the inbox item and returns the badge view it carries, or null without one.
     */
    public static View chatBadgeView(Menu menu) {
        // A missing inbox item gives null without changing the menu; otherwise the item is made
        // visible before its action view is returned, and that view may itself be null.
        MenuItem inbox = menu.findItem(R.id.menu_inbox);
        if (inbox == null) {
            return null;
        }
        inbox.setVisible(true);
        return inbox.getActionView();
    }
}
