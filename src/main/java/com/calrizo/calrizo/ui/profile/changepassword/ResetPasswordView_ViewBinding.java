/*
 * Looks up the reset button by id in the given view and stores it on the target. Unbind clears
 * both the target reference and the button field, and calling unbind twice throws
 * IllegalStateException.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ResetPasswordView_ViewBinding implements Unbinder {
  private ResetPasswordView target;

  public ResetPasswordView_ViewBinding(ResetPasswordView target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a Button.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
  }
}
