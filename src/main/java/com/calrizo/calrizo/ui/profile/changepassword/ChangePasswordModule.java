/*
 * Holds the change-password screen given at construction and hands it out. It also exposes the
 * concrete reset presenter as the ChangePasswordPresenter interface.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

public class ChangePasswordModule {

    private ChangePasswordScreen view;

    ChangePasswordModule(ChangePasswordScreen view) {
        this.view = view;
    }

    ChangePasswordScreen getView() {
        return view;
    }

    ChangePasswordPresenter providePresenter(ChangePasswordPresenterImpl passwordResetPresenter) {
        return passwordResetPresenter;
    }
}
