/*
 * Reads the user id, an extra number and the conversation type from the inbox activity's intent.
 * It also offers the activity as the InboxView and InboxPresenterImpl as the InboxPresenter.
 */
package com.calrizo.calrizo.ui.chat;

import android.os.Bundle;

/**
 * Supplies the inbox activity's view, presenter and intent extras to injection; missing extras become -1
 * or null, as in the fragment's module.
 */
public class InboxModule {
    private final InboxActivity activity;

    public InboxModule(InboxActivity activity) {
        this.activity = activity;
    }

    private Bundle getExtras() {
        // Null when there is no activity, no intent or no extras, and each getter below turns that
        // into its default.
        return activity != null && activity.getIntent() != null ? activity.getIntent().getExtras() : null;
    }

    InboxView getView() {
        return activity;
    }

    int getUserId() {
        final Bundle extras = getExtras();
        // -1 both when the key is absent and when there are no extras at all, so a caller cannot
        // tell these two cases apart.
        return extras != null ? extras.getInt("arg_user_id", -1) : -1;
    }

    int getBasicExtra() {
        final Bundle extras = getExtras();
        return extras != null ? extras.getInt("arg_basic_extra", -1) : -1;
    }

    String getConversationType() {
        final Bundle extras = getExtras();
        return extras != null ? extras.getString("arg_conversation_type", null) : null;
    }

    InboxPresenter bindPresenter(InboxPresenterImpl presenter) {
        return presenter;
    }
}
