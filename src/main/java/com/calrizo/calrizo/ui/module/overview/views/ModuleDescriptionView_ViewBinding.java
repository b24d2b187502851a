/*
 * Fills each ModuleDescriptionView field from a child of the source view, matching by resource id,
 * and sets them back to null on unbind. Every lookup is required: a missing id or a view of
 * another type throws during construction, so the layout must contain all seventeen ids. The field
 * names passed as strings appear only in those error messages.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsView;

public class ModuleDescriptionView_ViewBinding implements Unbinder {
  private ModuleDescriptionView target;

  public ModuleDescriptionView_ViewBinding(ModuleDescriptionView target, View source) {
    this.target = target;

    target.moduleName = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'moduleName'", TextView.class);
    target.moduleStatus = Utils.findRequiredViewAsType(source, R.id.module_status, "field 'moduleStatus'", TextView.class);
    target.moduleDescription = Utils.findRequiredViewAsType(source, R.id.module_description_description, "field 'moduleDescription'", CustomWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.moduleStartDate = Utils.findRequiredViewAsType(source, R.id.module_start_date, "field 'moduleStartDate'", TextView.class);
    target.moduleEndDate = Utils.findRequiredViewAsType(source, R.id.module_end_date, "field 'moduleEndDate'", TextView.class);
    target.moduleDuration = Utils.findRequiredViewAsType(source, R.id.module_duration, "field 'moduleDuration'", TextView.class);
    target.emptyResponsibles = Utils.findRequiredViewAsType(source, R.id.empty_responsibles, "field 'emptyResponsibles'", TextView.class);
    target.expectedDuration = Utils.findRequiredViewAsType(source, R.id.module_expected_duration, "field 'expectedDuration'", TextView.class);
    target.expectedDurationLayout = Utils.findRequiredViewAsType(source, R.id.layout_expected_duration, "field 'expectedDurationLayout'", LinearLayout.class);
    target.moduleDurationLayout = Utils.findRequiredViewAsType(source, R.id.layout_module_duration, "field 'moduleDurationLayout'", LinearLayout.class);
    target.responsiblesPlaceholder = Utils.findRequiredViewAsType(source, R.id.responsibles_placeholder, "field 'responsiblesPlaceholder'", LinearLayout.class);
    target.tagHeader = Utils.findRequiredViewAsType(source, R.id.tag_header, "field 'tagHeader'", TextView.class);
    target.tagsPlaceholder = Utils.findRequiredViewAsType(source, R.id.tags_placeholder, "field 'tagsPlaceholder'", LinearLayout.class);
    // dividerElearning is declared as a plain View, so it uses the untyped lookup with no type
    // check.
    target.dividerElearning = Utils.findRequiredView(source, R.id.divider_elearning, "field 'dividerElearning'");
    target.metricsLayout = Utils.findRequiredViewAsType(source, R.id.layout_metrics, "field 'metricsLayout'", RelativeLayout.class);
    // metricsView must be bound here, because ModuleDescriptionView's onFinishInflate sets its
    // visibility.
    target.metricsView = Utils.findRequiredViewAsType(source, R.id.module_metrics_view, "field 'metricsView'", MetricsView.class);
  }

  @Override
  public void unbind() {
    ModuleDescriptionView target = this.target;
    // Only one unbind per binding is allowed; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call fails fast.
    this.target = null;

    // After unbinding, every field is null, so calls such as showModule or setMetrics would hit
    // null views.
    target.moduleName = null;
    target.moduleStatus = null;
    target.moduleDescription = null;
    target.progressBar = null;
    target.moduleStartDate = null;
    target.moduleEndDate = null;
    target.moduleDuration = null;
    target.emptyResponsibles = null;
    target.expectedDuration = null;
    target.expectedDurationLayout = null;
    target.moduleDurationLayout = null;
    target.responsiblesPlaceholder = null;
    target.tagHeader = null;
    target.tagsPlaceholder = null;
    target.dividerElearning = null;
    target.metricsLayout = null;
    target.metricsView = null;
  }
}
