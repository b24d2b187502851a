/*
 * A custom view that shows the user's profile for editing: name, email, phone, picture and a list
 * of social network links. bindProfile fills these from a ProfileDb. It shows a not-available
 * string in place of empty text and inflates one SocialMediaView per network; clicking one passes
 * that network's value to the given listener. The host sets the click handler for the
 * change-picture row separately, through setProfileImageListener.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.realmmodels.SocialNetworksDb;
import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons;
import com.calrizo.calrizo.ui.participant.views.SocialMediaClickListener;
import com.calrizo.calrizo.ui.participant.views.SocialMediaView;

import java.util.ArrayList;
import java.util.List;

public class EditProfileView extends ProfilePictureCommons {

    @BindView(R.id.change_profile_picture)
    LinearLayout changeProfilePicture;
    @BindView(R.id.full_name)
    TextView fullName;
    @BindView(R.id.my_email)
    TextView myEmail;
    @BindView(R.id.my_phone)
    TextView myPhone;

    @BindView(R.id.social_medial_section)
    LinearLayout socialMediaSection;
    @BindView(R.id.social_media_placeholder)
    LinearLayout socialMediaPlaceholder;


    public EditProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be called again with a new profile, because the placeholder is cleared before the links
     * are added, so links do not pile up. With a null profile, only the picture is loaded and the
     * text fields keep whatever they already show.
     */
    public void bindProfile(ProfileDb profileDb, SocialMediaClickListener listener) {
        if(profileDb != null) {
            // TextUtils.isEmpty treats null and "" the same way, so either one shows the
            // not-available string.
            fullName.setText(TextUtils.isEmpty(profileDb.getName()) ? getContext().getString(R.string.not_available) : profileDb.getName());
            myEmail.setText(TextUtils.isEmpty(profileDb.getEmail()) ? getContext().getString(R.string.not_available) : profileDb.getEmail());
            myPhone.setText(TextUtils.isEmpty(profileDb.getPhone()) ? getContext().getString(R.string.not_available) : profileDb.getPhone());
            loadProfileImage(profileDb.getInitials(), profileDb.getProfileUrl());

            // Copies the networks into a plain list, so the loop works on a snapshot.
            List<SocialNetworksDb> socialNetworksDbs = new ArrayList<>(profileDb.getSocialNetworksDbs());

            socialMediaPlaceholder.removeAllViews();
            if(!socialNetworksDbs.isEmpty()) {
                for(SocialNetworksDb db : socialNetworksDbs) {
                    SocialMediaView socialMediaView =
                            ((SocialMediaView) LayoutInflater.from(getContext()).inflate(R.layout.item_social_media, socialMediaPlaceholder, false));

                    socialMediaView.bind(db.getType(), db.getImageUrl());
                    // Each lambda captures its own db, so a tapped item reports that network's
                    // value and not the last one bound.
                    socialMediaView.setOnClickListener(v -> listener.onLinkClicked(db.getValue()));

                    socialMediaPlaceholder.addView(socialMediaView);
                }
            }else {
                // When there are no networks, the whole section is hidden instead of showing an
                // empty header.
                socialMediaSection.setVisibility(GONE);
            }

        } else {
            // Still calls loadProfileImage, with empty initials and an empty URL, when no profile
            // is given.
            loadProfileImage("", "");
        }

    }

    public void setProfileImageListener(OnClickListener listener) {
        changeProfilePicture.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edit_profile;
    }
}
