/*
 * Shows one person with a name, an optional role and a round profile picture, with initials as a
 * fallback. The item binds its own child views after inflation. bindResponsible takes plain
 * strings and is used by ModuleDescriptionView, while setItem takes a Participant. Both load the
 * picture with Picasso through CircleTransform and hide the initials once the image loads.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.utils.CircleTransform;
import com.calrizo.calrizo.ui.utils.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ResponsibleItemView extends RelativeLayout {

    @BindView(R.id.participant_name)
    TextView responsibleName;

    @BindView(R.id.participant_role)
    TextView responsibleRole;

    @BindView(R.id.profile_image)
    ImageView profileImage;

    @BindView(R.id.initials_if_needed)
    TextView participantInitials;

    public ResponsibleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindResponsible(String name, String role, String profileUrl) {
        responsibleName.setText(name);

        // An empty or null role hides the role line rather than showing blank text.
        if (TextUtils.isEmpty(role)) {
            responsibleRole.setVisibility(View.GONE);
        } else {
            responsibleRole.setText(role);
            responsibleRole.setVisibility(View.VISIBLE);
        }

        // With no URL, a grey circle and initials built from the name stand in for the picture.
        if (TextUtils.isEmpty(profileUrl)) {
            profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
            participantInitials.setText(StringUtils.getInitials(name));
            participantInitials.setVisibility(View.VISIBLE);
        } else {
            RequestCreator creator = Picasso.get()
                    .load(profileUrl);
            creator.transform(new CircleTransform());
            // Picasso reports the result asynchronously, so these callbacks run after
            // bindResponsible has returned.
            creator.into(profileImage, new Callback() {
                @Override
                public void onError(Exception e) {
                    // On failure only the grey circle background is set.
                    profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                }

                @Override
                public void onSuccess() {
                    participantInitials.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound here, so bindResponsible and setItem must not be called before
        // inflation finishes.
        ButterKnife.bind(this);
    }

    public void setItem(Participant responsible) {
        responsibleName.setText(responsible.getName());
        // The grey background and the initials text are set before any load, so they show while
        // the image is loading or missing.
        profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
        participantInitials.setText(responsible.getInitials());
        if(TextUtils.isEmpty(responsible.getProfileUrl())) {
            participantInitials.setVisibility(View.VISIBLE);
        } else {
            RequestCreator creator = Picasso.get()
                    .load(responsible.getProfileUrl());
            creator.transform(new CircleTransform());
            creator.into(profileImage, new Callback() {
                @Override
                public void onError(Exception e) {
                    profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                    // A failed load puts back the grey circle and makes the initials visible
                    // again.
                    participantInitials.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    participantInitials.setVisibility(View.GONE);
                }
            });
        }
    }

}
