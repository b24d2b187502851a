/*
 * Binds the left and right arrow ImageViews of a NavigationArrowsView by id and nulls both fields
 * on unbind. findRequiredViewAsType fails when either view is missing.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class NavigationArrowsView_ViewBinding implements Unbinder {
  private NavigationArrowsView target;

  public NavigationArrowsView_ViewBinding(NavigationArrowsView target, View source) {
    this.target = target;

    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavigationArrowsView target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArrow = null;
    target.rightArrow = null;
  }
}
