/*
 * Finds the metric view's three children by id and clears them on unbind.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemMetricView_ViewBinding implements Unbinder {
  private ItemMetricView target;

  public ItemMetricView_ViewBinding(ItemMetricView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type.
    target.tvMetricLabel = Utils.findRequiredViewAsType(source, R.id.tv_metric_label, "field 'tvMetricLabel'", TextView.class);
    target.tvMetricValue = Utils.findRequiredViewAsType(source, R.id.tv_metric_value, "field 'tvMetricValue'", TextView.class);
    target.ivMetricIcon = Utils.findRequiredViewAsType(source, R.id.iv_metric_icon, "field 'ivMetricIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemMetricView target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view's references to its children.
    target.tvMetricLabel = null;
    target.tvMetricValue = null;
    target.ivMetricIcon = null;
  }
}
