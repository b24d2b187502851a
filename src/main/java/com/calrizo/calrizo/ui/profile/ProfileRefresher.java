/*
 * Single-method callback that the profile activity calls, when one is set, to refresh the profile.
 */
package com.calrizo.calrizo.ui.profile;

public interface ProfileRefresher {
    void refresh();
}
