/*
 * Fills each @BindView field of a ModuleListItemView with the child view that has the matching ID,
 * and clears the fields again on unbind. The constructor assigns all fifteen fields in one pass.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the error message
 * names the field. unbind works once: it drops the target reference before nulling the fields, so
 * a second call throws IllegalStateException.
 */
package com.calrizo.calrizo.ui.modulelist.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ModuleListItemView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view so unbind knows which fields to clear; it is null once unbind has run.
   */
  private ModuleListItemView target;

  /**
   * source is the view searched for IDs; when ModuleListItemView binds itself, target and source
   * are the same view.
   */
  public ModuleListItemView_ViewBinding(ModuleListItemView target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the lookup fails.
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'moduleName'", TextView.class);
    target.moduleStatus = Utils.findRequiredViewAsType(source, R.id.module_status, "field 'moduleStatus'", TextView.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.module_badge_count, "field 'badgeCount'", TextView.class);
    target.moduleType = Utils.findRequiredViewAsType(source, R.id.ic_module_type, "field 'moduleType'", ImageView.class);
    target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.badge_layout, "field 'badgeLayout'", RelativeLayout.class);
    target.moduleDuration = Utils.findRequiredViewAsType(source, R.id.module_duration, "field 'moduleDuration'", TextView.class);
    target.modulePeriod = Utils.findRequiredViewAsType(source, R.id.module_period, "field 'modulePeriod'", TextView.class);
    target.moduleProfessor = Utils.findRequiredViewAsType(source, R.id.module_professor, "field 'moduleProfessor'", TextView.class);
    target.moduleStudents = Utils.findRequiredViewAsType(source, R.id.module_students, "field 'moduleStudents'", TextView.class);
    target.moduleSupportExplanation = Utils.findRequiredViewAsType(source, R.id.module_support_explanation, "field 'moduleSupportExplanation'", TextView.class);
    target.enterModule = Utils.findRequiredViewAsType(source, R.id.module_enter, "field 'enterModule'", Button.class);
    target.moduleClick = Utils.findRequiredViewAsType(source, R.id.module_click, "field 'moduleClick'", ConstraintLayout.class);
    target.moduleDetails = Utils.findRequiredViewAsType(source, R.id.module_details_layout, "field 'moduleDetails'", ConstraintLayout.class);
    target.moduleNotSupported = Utils.findRequiredViewAsType(source, R.id.module_not_supported, "field 'moduleNotSupported'", ConstraintLayout.class);
    target.tagPlaceholder = Utils.findRequiredViewAsType(source, R.id.tags_placeholder, "field 'tagPlaceholder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable and then set to null, so the fields can still be
    // cleared and any later unbind fails fast.
    ModuleListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the card's references to its child views.
    target.moduleName = null;
    target.moduleStatus = null;
    target.badgeCount = null;
    target.moduleType = null;
    target.badgeLayout = null;
    target.moduleDuration = null;
    target.modulePeriod = null;
    target.moduleProfessor = null;
    target.moduleStudents = null;
    target.moduleSupportExplanation = null;
    target.enterModule = null;
    target.moduleClick = null;
    target.moduleDetails = null;
    target.moduleNotSupported = null;
    target.tagPlaceholder = null;
  }
}
