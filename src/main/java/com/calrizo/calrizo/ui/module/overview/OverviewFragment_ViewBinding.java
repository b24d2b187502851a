/*
 * Finds the fragment's swipe layout and description view by id in the inflated view, and clears
 * both fields again on unbind.
 */
package com.calrizo.calrizo.ui.module.overview;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.overview.views.ModuleDescriptionView;

public class OverviewFragment_ViewBinding implements Unbinder {
  private OverviewFragment target;

  public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_module_overview, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.moduleDescriptionView = Utils.findRequiredViewAsType(source, R.id.module_description_view, "field 'moduleDescriptionView'", ModuleDescriptionView.class);
  }

  @Override
  public void unbind() {
    OverviewFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.moduleDescriptionView = null;
  }
}
