/*
 * Renders one participant row: setItem fills the name, initials and up to three detail lines, then
 * loads the profile picture through Picasso, cropped to a circle, and shows the initials until
 * that load succeeds. Plain participants show email, phone and a navigation arrow. Community
 * members reuse those two lines for programme and company, add an office line and hide the arrow.
 * Because rows are reused, each call resets every piece of state that a previous participant may
 * have changed.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.utils.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ParticipantListItemView extends RelativeLayout {

    @BindView(R.id.layout_weight)
    LinearLayout layoutWeight;
    @BindView(R.id.participant_name)
    TextView participantName;
    @BindView(R.id.participant_email)
    TextView participantEmail;
    @BindView(R.id.participant_phone)
    TextView participantPhone;
    @BindView(R.id.participant_office)
    TextView participantOffice;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.initials_if_needed)
    TextView participantInitials;
    @BindView(R.id.go_to_participant)
    ImageView arrowView;

    /**
     * Weight sum read from the inflated layout, kept so a community-member row can restore it
     * after a plain participant row lowered it to 9.
     */
    private float defaultWeightSum;

    public ParticipantListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The weight container, like the email, phone and office lines, is optional in the binding
        // and may be absent from the layout, hence the null checks throughout.
        if (layoutWeight != null) {
            defaultWeightSum = layoutWeight.getWeightSum();
        }
    }

    public void setItem(final Participant participant) {
        participantName.setText(participant.getName());
        // Clear the previous row's picture and background first, so a reused view never shows
        // another participant's photo while the new one loads.
        profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
        profileImage.setImageDrawable(null);
        participantInitials.setText(participant.getInitials());
        if (participantEmail != null) {
            if (participant instanceof CommunityMember) {
                CommunityMember participant1 = (CommunityMember) participant;
                // For community members this line shows the programme instead of the email; a null
                // value shows the "not available" string.
                participantEmail.setText(null != participant1.getProgramme() ? participant1.getProgramme() : getContext().getString(R.string.not_available_minus));
            } else {
                participantEmail.setText(null != participant.getEmail() ? participant.getEmail() : getContext().getString(R.string.not_available_minus));
            }
        }
        if (participantPhone != null) {
            if (participant instanceof CommunityMember) {
                CommunityMember participant1 = (CommunityMember) participant;
                participantPhone.setText(null != participant1.getCompany() ? participant1.getCompany() : getContext().getString(R.string.not_available_minus));
            } else {
                participantPhone.setText(null != participant.getPhone() ? participant.getPhone() : getContext().getString(R.string.not_available_minus));
            }
        }
        if (participantOffice != null) {
            if (participant instanceof CommunityMember) {
                CommunityMember participant1 = (CommunityMember) participant;
                participantOffice.setText(null != participant1.getOffice() ? participant1.getOffice() : getContext().getString(R.string.not_available_minus));
                participantOffice.setVisibility(View.VISIBLE);
                if (null != layoutWeight) {
                    layoutWeight.setWeightSum(defaultWeightSum);
                }
            } else {
                participantOffice.setVisibility(View.GONE);
                if (null != layoutWeight) {
                    // Hiding the office line frees its share of the row, so the weight sum drops
                    // to 9 and the remaining children fill the width; the community branch above
                    // puts the stored default back.
                    layoutWeight.setWeightSum(9);
                }
            }
        }
        arrowView.setVisibility(participant instanceof CommunityMember ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(participant.getProfileUrl())) {
            // No URL: cancel any load still pending from an earlier binding of this view, or it
            // could later paint a stale photo over the initials.
            Picasso.get().cancelRequest(profileImage);
            participantInitials.setVisibility(View.VISIBLE);
        } else {
            RequestCreator requestCreator = Picasso.get().load(participant.getProfileUrl());
            requestCreator.transform(new CircleTransform());
            // Initials stay visible until the image arrives; onSuccess hides them, while onError
            // restores the grey circle and keeps them shown.
            requestCreator.into(profileImage, new Callback() {
                @Override
                public void onSuccess() {
                    participantInitials.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    profileImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_circle_grey));
                    participantInitials.setVisibility(View.VISIBLE);
                }
            });

        }
    }
}
