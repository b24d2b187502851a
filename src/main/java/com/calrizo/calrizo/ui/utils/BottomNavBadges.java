/*
 * Adds and removes a badge view on a bottom navigation item, using the item's child count to tell
 * whether a badge is already present.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import co.infinum.stgallen.R;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavBadges {

    public static void removeBadge(BottomNavigationView bottomNavigationView, int itemId) {
        FrameLayout itemView = (BottomNavigationItemView) bottomNavigationView.findViewById(itemId);
        // A plain item is treated as having two children, so a third child is the badge added by
        // addBadge, and it is removed as the last child.
        if(itemView.getChildCount() > 2) {
            itemView.removeViewAt(itemView.getChildCount()-1);
        }

    }

    public static void addBadge(Context context, BottomNavigationView bottomNavigationView, int itemId, int number) {
        FrameLayout itemView = (BottomNavigationItemView) bottomNavigationView.findViewById(itemId);
        // Inflated with attachToRoot false so it is not attached to the navigation view; adding
        // only when there are at most two children keeps repeated calls from stacking badges.
        View badge =
                LayoutInflater.from(context)
                        .inflate(R.layout.view_badge_bottom_nav, bottomNavigationView, false);

        // Add the badge to the item
        if(itemView.getChildCount() <= 2) {
            itemView.addView(badge);
        }
    }
}
