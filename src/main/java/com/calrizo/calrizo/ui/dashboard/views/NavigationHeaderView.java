/*
 * Drawer header view that fills the picture, name and email from a ProfileDb. The layout id
 * reaches the ProfilePictureCommons base through getLayoutId. The two text fields are set only by
 * NavigationHeaderView_ViewBinding, so bind must not run before binding.
 */
package com.calrizo.calrizo.ui.dashboard.views;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons;

/**
 * The drawer's header: the signed-in user's picture, name and email. Without a profile it shows
 * the placeholder picture and no text.
 */
public class NavigationHeaderView extends ProfilePictureCommons {

    @BindView(R.id.nav_header_name)
    TextView name;
    @BindView(R.id.nav_header_email)
    TextView email;

    public NavigationHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_navigation_header;
    }

    /**
     * A later call with null clears the text an earlier profile set, so a reused header keeps no
     * stale name or email.
     */
    public void bind(ProfileDb profile) {
        if (profile != null) {
            loadProfileImage(profile.getInitials(), profile.getProfileUrl());
            name.setText(profile.getName());
            email.setText(profile.getEmail());
        } else {
            loadProfileImage("", "");
            name.setText("");
            email.setText("");
        }
    }
}
