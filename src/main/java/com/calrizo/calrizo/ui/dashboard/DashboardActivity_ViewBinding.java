/*
 * Looks up the five views the dashboard uses by id and assigns them to its fields, after the base
 * class has bound its own views. unbind clears them. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, so the layout must define every listed id.
 */
package com.calrizo.calrizo.ui.dashboard;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.google.android.material.navigation.NavigationView;
import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;

public class DashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationDrawerView = Utils.findRequiredViewAsType(source, R.id.drawers_parent_nav_view, "field 'navigationDrawerView'", NavigationView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.navigationViewFooter = Utils.findRequiredViewAsType(source, R.id.nav_view_footer, "field 'navigationViewFooter'", NavigationView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationDrawerView = null;
    target.navigationView = null;
    target.navigationViewFooter = null;

    // The base unbind runs last, after this class's fields are set to null.
    super.unbind();
  }
}
