/*
 * Connects the child views of a conversation row to the fields of its ConversationItemView, and
 * later clears them. The constructor looks up each view by its id in the source view and casts it
 * to the field's type. unbind sets those fields back to null and may only run once.
 */
package com.calrizo.calrizo.ui.chat.conversations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ConversationItemView_ViewBinding implements Unbinder {
    private ConversationItemView target;

    public ConversationItemView_ViewBinding(ConversationItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is the wrong type, so a
        // mismatched layout fails here and not later at a field access.
        target.participantName = Utils.findRequiredViewAsType(source, R.id.chat_participant_name, "field 'participantName'", TextView.class);
        target.tvLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tvLastMessage'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_chat_date, "field 'tvDate'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.participantInitials = Utils.findRequiredViewAsType(source, R.id.initials_if_needed, "field 'participantInitials'", TextView.class);
        target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.badge_layout, "field 'badgeLayout'", RelativeLayout.class);
        target.chatBadgeCount = Utils.findRequiredViewAsType(source, R.id.chat_badge_count, "field 'chatBadgeCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ConversationItemView target = this.target;
        // A second unbind throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds a
        // reference to the row view.
        this.target = null;

        target.participantName = null;
        target.tvLastMessage = null;
        target.tvDate = null;
        target.profileImage = null;
        target.participantInitials = null;
        target.badgeLayout = null;
        target.chatBadgeCount = null;
    }
}
