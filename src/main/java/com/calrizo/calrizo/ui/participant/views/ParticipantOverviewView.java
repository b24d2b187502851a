/*
 * Fills a participant page from a Participant and a click listener. The text fields use a fallback
 * string when empty, the picture goes through ProfilePictureCommons' loadProfileImage, one
 * inflated SocialMediaView is added per stored social network, and the chat action is shown only
 * when allowed. Clicks on a link or on chat go to the given SocialMediaClickListener. bind can run
 * again on the same view, because it rebuilds the social rows from scratch.
 */
package com.calrizo.calrizo.ui.participant.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.data.realmmodels.SocialNetworksDb;
import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons;

/**
 * A participant's page: picture, name, email, phone and social links, and a chat action when the
 * participant may be contacted.
 */
public class ParticipantOverviewView extends ProfilePictureCommons {

    public ParticipantOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or empty text shows the not_available string instead of a blank field.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.not_available) : text);
    }

    public void bind(final Participant participant, final SocialMediaClickListener listener, boolean chatAllowed) {
        setText(R.id.participant_name, participant.getName());
        setText(R.id.participant_email, participant.getEmail());
        setText(R.id.participant_phone, participant.getPhone());
        // The initials and the profile URL are both passed along, and ProfilePictureCommons
        // decides which to show.
        loadProfileImage(participant.getInitials(), participant.getProfileUrl());

        final LinearLayout socialMedia = findViewById(R.id.social_media_placeholder);
        // Clears the rows of an earlier bind, so binding twice does not duplicate the links.
        socialMedia.removeAllViews();
        for (final SocialNetworksDb db : participant.getSocialNetworksDbs()) {
            // Inflated with attachToRoot false, so the placeholder's layout params apply; the row
            // is then added by hand below.
            final SocialMediaView socialMediaView = (SocialMediaView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_social_media, socialMedia, false);
            socialMediaView.bind(db.getType(), db.getImageUrl());
            // Each lambda captures its own db, so a tap opens that network's stored value.
            socialMediaView.setOnClickListener(v -> listener.onLinkClicked(db.getValue()));
            socialMedia.addView(socialMediaView);
        }

        final View chat = findViewById(R.id.start_chat);
        chat.setVisibility(chatAllowed ? View.VISIBLE : View.GONE);
        // The listener is set even when the action is gone; a gone view receives no clicks.
        chat.setOnClickListener(v -> listener.onChatClicked(participant.getId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_participant_overview;
    }
}
