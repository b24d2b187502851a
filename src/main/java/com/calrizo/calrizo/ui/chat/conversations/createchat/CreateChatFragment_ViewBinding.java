/*
 * Connects the refresh layout, list and empty message of CreateChatFragment to its fields by view
 * id, and clears them on unbind. A missing or wrongly typed view throws during construction.
 * unbind throws if it is called a second time.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class CreateChatFragment_ViewBinding implements Unbinder {
    private CreateChatFragment target;

    public CreateChatFragment_ViewBinding(CreateChatFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_conversations, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvConversations = Utils.findRequiredViewAsType(source, R.id.rv_conversations, "field 'rvConversations'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so the fragment is not held after
        // unbinding.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvConversations = null;
        target.empty = null;
    }
}
