package com.calrizo.calrizo.ui.dashboard;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * The dashboard screen as its presenter sees it: the signed-in user's profile for the drawer
 * header and the unread chat count for the drawer badge.
 */
public interface TenantActivityFieldSetter extends BaseView {
    void setChatBadge(int count);

    void showProfile(ProfileDb profile);
}
