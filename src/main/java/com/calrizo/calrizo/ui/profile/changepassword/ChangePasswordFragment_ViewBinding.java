/*
 * Uses Butterknife to look up the fragment's reset-password view in the given layout and store it
 * on the fragment. Unbind clears both the target and the field, and a second unbind throws
 * IllegalStateException.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there has another type; the error message
    // names the field.
    target.resetPasswordView = Utils.findRequiredViewAsType(source, R.id.reset_password_view, "field 'resetPasswordView'", ResetPasswordView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Clearing the target before the field makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordView = null;
  }
}
