/*
 * Assigns BadgeLayout's tvBadge from the notifications_badge child of a source view, failing if it
 * is missing or not a TextView. Unbind nulls the field and may run only once; a second call
 * throws.
 */
package com.calrizo.calrizo.ui.common.views.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class BadgeLayout_ViewBinding implements Unbinder {
  private BadgeLayout target;

  public BadgeLayout_ViewBinding(BadgeLayout target, View source) {
    this.target = target;

    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.notifications_badge, "field 'tvBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBadge = null;
  }
}
