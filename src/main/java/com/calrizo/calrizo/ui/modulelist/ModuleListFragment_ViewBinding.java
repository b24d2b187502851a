/*
 * ButterKnife binding for ModuleListFragment. The constructor looks up three views by id and casts
 * them into the fragment's fields, and unbind sets those fields to null once the view is gone.
 * This is why the fragment null-checks them in callbacks that can arrive late.
 */
package com.calrizo.calrizo.ui.modulelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

/**
 * Binds the list, its pull-to-refresh frame and the empty text of ModuleListFragment.
 */
public class ModuleListFragment_ViewBinding implements Unbinder {
  private ModuleListFragment target;

  public ModuleListFragment_ViewBinding(ModuleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_module_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_module_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.module_list_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ModuleListFragment target = this.target;
    // Unbinding twice is an error, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null until a new binding is made.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
