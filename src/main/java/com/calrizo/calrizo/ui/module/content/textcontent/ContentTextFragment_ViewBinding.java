/*
 * Binds ContentTextFragment's six views by id, wires the empty-sync layout's click to
 * onSyncEmptyView, and reverses both in unbind.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.content.textcontent.views.ContentTextView;

public class ContentTextFragment_ViewBinding implements Unbinder {
  private ContentTextFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still detach the click listener after
   * nulling emptySyncLayout.
   */
  private View emptySyncView;

  public ContentTextFragment_ViewBinding(ContentTextFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content_text, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.view_content_text, "field 'contentTextView'", ContentTextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // method. A missing or mistyped view throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.empty_sync_layout, "field 'emptySyncLayout' and method 'onSyncEmptyView'");
    target.emptySyncLayout = Utils.castView(view, R.id.empty_sync_layout, "field 'emptySyncLayout'", RelativeLayout.class);
    emptySyncView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first one is handled,
    // so one double tap calls onSyncEmptyView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncEmptyView();
      }
    });
    target.syncButtonEmpty = Utils.findRequiredViewAsType(source, R.id.sync_button_empty, "field 'syncButtonEmpty'", ImageView.class);
    target.fileBadgeCount = Utils.findRequiredViewAsType(source, R.id.file_badge_count, "field 'fileBadgeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentTextFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.contentTextView = null;
    target.empty = null;
    target.emptySyncLayout = null;
    target.syncButtonEmpty = null;
    target.fileBadgeCount = null;

    emptySyncView.setOnClickListener(null);
    emptySyncView = null;
  }
}
