/*
 * Connects the fragment's view fields and the sync click to views in the inflated layout, and
 * undoes this on unbind. The three fields are required and fail at once if they are missing.
 * empty_sync_layout is looked up without that check and gets a click handler only when it exists.
 * unbind clears the target reference first, so a second call throws instead of clearing twice.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ContentSectionListFragment_ViewBinding implements Unbinder {
  private ContentSectionListFragment target;

  private View emptySyncView;

  public ContentSectionListFragment_ViewBinding(final ContentSectionListFragment target,
      View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_sections_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSectionList = Utils.findRequiredViewAsType(source, R.id.rv_section_list, "field 'rvSectionList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    View view;
    view = source.findViewById(R.id.empty_sync_layout);
    if (view != null) {
      emptySyncView = view;
      // DebouncingOnClickListener ignores taps that come right after another, so a quick burst
      // calls onSyncEmptyView once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSyncEmptyView();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ContentSectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvSectionList = null;
    target.empty = null;

    if (emptySyncView != null) {
      // Removing the listener means the view no longer holds a reference to the fragment.
      emptySyncView.setOnClickListener(null);
      emptySyncView = null;
    }
  }
}
