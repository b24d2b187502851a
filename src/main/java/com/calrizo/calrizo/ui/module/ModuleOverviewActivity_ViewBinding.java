/*
 * Butterknife binding for the module overview activity. The constructor looks up every pager,
 * navigation, toolbar, title and edit-mode view in the source and assigns each to the activity's
 * fields, then adds a debounced click listener to the select-all checkbox.
 * BaseActivity_ViewBinding's constructor runs first. unbind clears this class's fields and
 * listener before calling the superclass, and it may run only once.
 */
package com.calrizo.calrizo.ui.module;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.common.views.SimpleViewPager;
import com.calrizo.calrizo.ui.module.toolbar.EditModeBottomToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds the module screen's views and sends taps on the select-all box to onSelectAll.
 */
public class ModuleOverviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the check at the top of unbind depends on that.
   */
  private ModuleOverviewActivity target;

  /**
   * Kept so unbind can remove the click listener; the checkbox field on the activity is cleared
   * separately.
   */
  private View viewSelectAll;

  public ModuleOverviewActivity_ViewBinding(final ModuleOverviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the requested class.
    // The activity's layout must therefore contain every one of these ids with these types.
    target.fullScreenLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_fragment_holder, "field 'fullScreenLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SimpleViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.tvMainTitleSection = Utils.findRequiredViewAsType(source, R.id.tv_title_section, "field 'tvMainTitleSection'", TextView.class);
    target.tvModuleTitleSection = Utils.findRequiredViewAsType(source, R.id.tv_module_section, "field 'tvModuleTitleSection'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    target.toolbarSection = Utils.findRequiredViewAsType(source, R.id.toolbarSection, "field 'toolbarSection'", Toolbar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", EditModeBottomToolbar.class);
    target.editModeLayout = Utils.findRequiredViewAsType(source, R.id.edit_mode_layout, "field 'editModeLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    target.selectedItems = Utils.findRequiredViewAsType(source, R.id.selected_items, "field 'selectedItems'", TextView.class);
    // The view is fetched untyped, so the same reference can be cast into cbSelectAll and also
    // receive the listener. The description names both the field and the method so a failure
    // message covers both.
    View view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so it would still reach the
        // activity after unbind; that is why unbind removes the listener.
        target.onSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleOverviewActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenLayout = null;
    target.viewPager = null;
    target.bottomNavigation = null;
    target.tvMainTitleSection = null;
    target.tvModuleTitleSection = null;
    target.tvMainTitle = null;
    target.tvModuleTitle = null;
    target.toolbarSection = null;
    target.toolbar = null;
    target.toolbarBottom = null;
    target.editModeLayout = null;
    target.titleLayout = null;
    target.toolbarLayout = null;
    target.selectedItems = null;
    target.cbSelectAll = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;

    super.unbind();
  }
}
