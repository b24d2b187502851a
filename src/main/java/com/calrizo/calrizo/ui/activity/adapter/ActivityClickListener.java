package com.calrizo.calrizo.ui.activity.adapter;

/**
 * Activity click listener
 *
 */
public interface ActivityClickListener {

    /**
     * Called once for each click on an activity row, after any row removal.
     */
    void onItemClick();
}
