/*
 * Profile header showing the name, profile image and app version. It builds on
 * ProfilePictureCommons and is filled in by the overview fragment.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons;

import java.util.Locale;

public class ProfileOverviewView extends ProfilePictureCommons {

    @BindView(R.id.full_name)
    TextView fullName;

    @BindView(R.id.version_number)
    TextView versionNumber;

    public ProfileOverviewView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public void bindProfile(ProfileDb profile) {
        if (profile != null) {
            // An empty or missing name shows the not_available string, while the image is still
            // loaded from the initials and URL.
            fullName.setText(TextUtils.isEmpty(profile.getName()) ? getContext()
                    .getString(R.string.not_available) : profile.getName());
            loadProfileImage(profile.getInitials(), profile.getProfileUrl());
        } else {
            // If profile is null, show generic view
            loadProfileImage("", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_overview;
    }

    public void clearView() {

    }

    public void showVersion() {
        // Formats the fixed version string "4.1.11" into the version_build resource using the
        // default locale.
        versionNumber.setText(String.format(
                Locale.getDefault(),
                getContext().getString(R.string.version_build),
                "4.1.11"
        ));

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after super.onFinishInflate, so the inflated content already exists when
        // fill-viewport is enabled.
        setFillViewport(true);
    }

}
