/*
 * Connects CommunityFragment's swipe layout and list to its fields and routes clicks on the filter
 * button to onFilterRequest; unbind undoes both.
 */
package com.calrizo.calrizo.ui.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View filterView;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if a view id is missing from the layout or has the wrong type,
    // so layout changes must keep these ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_community, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_community, "method 'onFilterRequest'");
    filterView = view;
    // A DebouncingOnClickListener ignores further clicks that arrive while one click is being
    // handled, so a double tap does not open the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterRequest();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws because target is already null; the listener is removed so the button
    // no longer points at the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
