/*
 * Static setter for ResetPasswordActivity's presenter, a ChangePasswordPresenter reused from the
 * profile's change-password page; the field it writes must not be private.
 */
package com.calrizo.calrizo.ui.resetpassword;

import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenter;

/**
 * Writes the presenter straight into the activity's package-visible field.
 */
public final class ResetPasswordActivity_MembersInjector {
    public static void injectPresenter(ResetPasswordActivity instance, ChangePasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
