/*
 * Runs the concrete presenter through the module, then checks it with Dagger's null precondition
 * and returns it as the ChangePasswordPresenter interface. A null presenter throws with the given
 * message.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

public final class ChangePasswordPresenterProvidesFactory {
    public static ChangePasswordPresenter providePresenter(ChangePasswordModule instance, ChangePasswordPresenterImpl passwordResetPresenter) {
        instance.providePresenter(passwordResetPresenter);
        dagger.internal.Preconditions.checkNotNull(passwordResetPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return passwordResetPresenter;
    }
}
