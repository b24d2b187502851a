/*
 * Custom view on the reset-password layout whose button sends clicks to a listener set by the
 * host. The button is bound by id and must be bound before a listener is set.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;

public class ResetPasswordView extends BaseCustomView {

    @BindView(R.id.btn_login)
    Button btnLogin;

    public ResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResetListener(View.OnClickListener listener) {
        // Replaces any earlier listener; passing null leaves the button with no click handler.
        btnLogin.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reset_password;
    }
}
