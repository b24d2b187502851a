/*
 * Butterknife binding that sets the header's name and email fields from the inflated view and
 * clears them again. The superclass constructor runs first, so the picture views are bound before
 * these lookups. unbind works in reverse, nulling this class's fields before delegating.
 */
package com.calrizo.calrizo.ui.dashboard.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons_ViewBinding;

/**
 * Binds the header's name and email, after the picture views bound by the base class.
 */
public class NavigationHeaderView_ViewBinding extends ProfilePictureCommons_ViewBinding {
  private NavigationHeaderView target;

  public NavigationHeaderView_ViewBinding(NavigationHeaderView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so the
    // layout must contain TextViews with both ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.nav_header_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.nav_header_email, "field 'email'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationHeaderView target = this.target;
    // A second unbind throws; target is cleared before the fields so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;

    super.unbind();
  }
}
