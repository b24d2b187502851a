/*
 * Builds the change-password presenter from the credentials store, the reset API and a view passed
 * as a plain object. The view is cast to the screen type, so any other type throws
 * ClassCastException.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import com.calrizo.calrizo.api.PasswordResetApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

public final class ChangePasswordPresenterFactory {
    public static ChangePasswordPresenterImpl newInstance(CredentialsStore session, PasswordResetApi api, Object view) {
        return new ChangePasswordPresenterImpl(session, api, (ChangePasswordScreen) view);
    }
}
