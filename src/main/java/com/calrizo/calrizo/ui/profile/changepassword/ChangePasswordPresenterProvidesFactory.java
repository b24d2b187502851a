package com.calrizo.calrizo.ui.profile.changepassword;

public final class ChangePasswordPresenterProvidesFactory implements d.a.c_2<ChangePasswordPresenter> {
    /**
     * Rejects a null presenter at injection time.
     */
    public static ChangePasswordPresenter providePresenter(ChangePasswordModule instance, ChangePasswordPresenterImpl passwordResetPresenter) {
        instance.providePresenter(passwordResetPresenter);
        d.a.e_2.c(passwordResetPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return passwordResetPresenter;
    }
}
