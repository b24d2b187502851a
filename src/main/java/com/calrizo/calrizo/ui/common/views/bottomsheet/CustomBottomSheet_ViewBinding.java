/*
 * Binds CustomBottomSheet by finding its title, icon and menu list views by id in the inflated
 * layout and assigning them to the fragment's fields, then clears them when unbound.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class CustomBottomSheet_ViewBinding implements Unbinder {
  private CustomBottomSheet target;

  @UiThread
  public CustomBottomSheet_ViewBinding(CustomBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks the id or the view is of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'ivIcon'", ImageView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBottomSheet target = this.target;
    // Unbind is valid once; the target is nulled so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.rvMenu = null;
  }
}
