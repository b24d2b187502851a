/*
 * Connects IconTitleView's title and icon fields to the item_title and item_icon views under the
 * given root, and clears both on unbind. The constructor fails if either view is missing or has
 * the wrong type.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class IconTitleView_ViewBinding implements Unbinder {
  private IconTitleView target;

  public IconTitleView_ViewBinding(IconTitleView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconTitleView target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
