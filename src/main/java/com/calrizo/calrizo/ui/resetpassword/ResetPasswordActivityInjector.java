/*
 * Contract whose inject call sets a ResetPasswordActivity's members, such as its presenter.
 */
package com.calrizo.calrizo.ui.resetpassword;

/**
 * Component contract that fills ResetPasswordActivity's dependencies.
 */
public interface ResetPasswordActivityInjector {
    void inject(ResetPasswordActivity activity);
}
