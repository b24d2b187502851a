/*
 * Looks up the activity's toolbar, refresh layout, list and empty text in the inflated layout and
 * assigns them to its fields, then clears them again on unbind.
 */
package com.calrizo.calrizo.ui.recentfiles;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;

public class RecentFilesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecentFilesActivity target;

  public RecentFilesActivity_ViewBinding(RecentFilesActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must provide all four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_recent_files, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recent_files, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentFilesActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so that later
    // calls see it as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
