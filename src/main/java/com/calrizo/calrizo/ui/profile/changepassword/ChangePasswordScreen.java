/*
 * Base view for the change-password screen, plus a callback for when the reset link has been sent.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ChangePasswordScreen extends BaseView {
    void onResetLinkSent();
}
