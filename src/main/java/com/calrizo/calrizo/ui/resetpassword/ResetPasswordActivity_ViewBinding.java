/*
 * ButterKnife binding for ResetPasswordActivity. The constructor runs the base binding and then
 * sets resetPasswordView. unbind clears that field and then calls the base unbind, reversing the
 * order.
 */
package com.calrizo.calrizo.ui.resetpassword;

import android.view.View;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.profile.changepassword.ResetPasswordView;

/**
 * Binds the reset view of ResetPasswordActivity, after the base activity's views.
 */
public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the layout lacks this id or the
    // view found has another type.
    target.resetPasswordView = Utils.findRequiredViewAsType(source, R.id.reset_password_view, "field 'resetPasswordView'", ResetPasswordView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Because target is set to null just below, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordView = null;

    super.unbind();
  }
}
