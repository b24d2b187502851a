/*
 * Looks up the conversation screen's refresh layout, list and empty label in the given root view,
 * assigns them to the fragment, and clears them on unbind. It implements Unbinder directly, so
 * these three fields are all it binds.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a successful
    // bind leaves none of the three fields null.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_conversations, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvConversations = Utils.findRequiredViewAsType(source, R.id.rv_conversations, "field 'rvConversations'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    // Unbinding twice throws. Nulling these fields is how showEmptyState and the refresh helpers
    // detect that the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvConversations = null;
    target.empty = null;
  }
}
