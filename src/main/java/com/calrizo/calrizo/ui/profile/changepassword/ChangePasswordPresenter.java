/*
 * Task-callback presenter that can start a password reset for the current profile.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ChangePasswordPresenter extends TaskCallback {
    void resetPassword();
}
