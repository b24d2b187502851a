/*
 * Looks up the feed's views in an inflated layout and writes them into the activity's fields, then
 * clears them again on unbind.
 */
package com.calrizo.calrizo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;

/**
 * Binds the feed's toolbar, list and empty text, after the base activity's views.
 */
public class ActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitiesActivity target;

  public ActivitiesActivity_ViewBinding(ActivitiesActivity target, View source) {
    // The base binding runs first, so the base activity's views are bound before these three.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.activities_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;

    // This class's fields are cleared before the base's, the reverse of the binding order.
    super.unbind();
  }
}
