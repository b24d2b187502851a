/*
 * Fills ModuleActivitiesView's three view fields from children of a source view by id, and nulls
 * them again on unbind. findRequiredViewAsType throws if an id is missing or the view has another
 * type.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ModuleActivitiesView_ViewBinding implements Unbinder {
  private ModuleActivitiesView target;

  public ModuleActivitiesView_ViewBinding(ModuleActivitiesView target, View source) {
    this.target = target;

    target.btnViewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'btnViewAll'", RelativeLayout.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rvActivities'", RecyclerView.class);
    target.filterActivities = Utils.findRequiredViewAsType(source, R.id.filter_activities, "field 'filterActivities'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModuleActivitiesView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    this.target = null;

    target.btnViewAll = null;
    target.rvActivities = null;
    target.filterActivities = null;
  }
}
