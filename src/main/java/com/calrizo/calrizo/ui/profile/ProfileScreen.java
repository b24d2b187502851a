/*
 * Screen side of the profile feature; it adds profile refresh and change notifications to the base
 * view.
 */
package com.calrizo.calrizo.ui.profile;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ProfileScreen extends BaseView {
    void refreshProfile();

    void onProfileChanged();
}
