/*
 * Butter Knife binding that assigns the next button to TenantViewBranded.login on construction and
 * clears it on unbind; a second unbind throws because target is nulled by the first.
 */
package com.calrizo.calrizo.ui.tenant.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class TenantViewBranded_ViewBinding implements Unbinder {
  private TenantViewBranded target;

  public TenantViewBranded_ViewBinding(TenantViewBranded target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'login'", Button.class);
  }

  @Override
  public void unbind() {
    TenantViewBranded target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
  }
}
