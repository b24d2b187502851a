/*
 * Wires a ResetPasswordView to a ChangePasswordPresenter. injectComponent builds the reset
 * component with this activity as the presenter's ChangePasswordScreen. onCreate connects the
 * view's reset listener to presenter.resetPassword. The presenter calls onResetLinkSent back once
 * the link is sent.
 */
package com.calrizo.calrizo.ui.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenter;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordScreen;
import com.calrizo.calrizo.ui.profile.changepassword.ResetPasswordView;

import java.util.List;

/**
 * Screen of its own for asking a password reset link for the signed-in user's email: the same
 * request as the profile's change-password page. It closes once the link is sent.
 */
public class ResetPasswordActivity extends BaseActivity implements ChangePasswordScreen {

    ChangePasswordPresenter presenter;

    @BindView(R.id.reset_password_view)
    ResetPasswordView resetPasswordView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createResetPasswordComponent(new ResetPasswordModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        // Adds the presenter to the list the base activity passes in, as this screen's only
        // TaskCallback.
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs resetPasswordView to be set already by ResetPasswordActivity_ViewBinding;
        // otherwise this line throws NullPointerException. The clicked view passed to the listener
        // is ignored.
        resetPasswordView.setOnResetListener(view -> presenter.resetPassword());
    }

    @Override
    public void onResetLinkSent() {
        // The toast is shown before finish and stays on screen after the activity closes.
        Toast.makeText(this, getString(R.string.link_sent), Toast.LENGTH_SHORT).show();
        finish();
    }
}
