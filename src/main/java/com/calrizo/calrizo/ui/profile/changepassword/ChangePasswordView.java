/*
 * Custom view whose only behaviour is supplying the change-password layout id to its base class
 * through getLayoutId.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import android.content.Context;
import android.util.AttributeSet;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;

public class ChangePasswordView extends BaseCustomView {

    public ChangePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_password;
    }
}
