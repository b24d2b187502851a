/*
 * Holds the reset screen and returns the same instance from every provideView call, as the
 * ChangePasswordScreen that the reused presenter reports to.
 */
package com.calrizo.calrizo.ui.resetpassword;

import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordScreen;

/**
 * Supplies the reset screen as the view of the change-password presenter it reuses.
 */
public class ResetPasswordModule {
    private final ChangePasswordScreen view;

    public ResetPasswordModule(ChangePasswordScreen view) {
        this.view = view;
    }

    public ChangePasswordScreen provideView() {
        return view;
    }
}
