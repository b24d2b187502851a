/*
 * Finds the four metric rows and the launch button by id and clears them on unbind.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class MetricsView_ViewBinding implements Unbinder {
  private MetricsView target;

  public MetricsView_ViewBinding(MetricsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The rows must
    // therefore be ItemMetricView instances in the layout, and the button must be a Button.
    target.itemCompleted = Utils.findRequiredViewAsType(source, R.id.item_metric_completed, "field 'itemCompleted'", ItemMetricView.class);
    target.itemScore = Utils.findRequiredViewAsType(source, R.id.item_metric_score, "field 'itemScore'", ItemMetricView.class);
    target.itemSuccess = Utils.findRequiredViewAsType(source, R.id.item_metric_success, "field 'itemSuccess'", ItemMetricView.class);
    target.itemTotalTime = Utils.findRequiredViewAsType(source, R.id.item_metric_total_time, "field 'itemTotalTime'", ItemMetricView.class);
    target.btnLaunchLink = Utils.findRequiredViewAsType(source, R.id.btn_launch_link, "field 'btnLaunchLink'", Button.class);
  }

  @Override
  public void unbind() {
    MetricsView target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the view's references to its children.
    target.itemCompleted = null;
    target.itemScore = null;
    target.itemSuccess = null;
    target.itemTotalTime = null;
    target.btnLaunchLink = null;
  }
}
