/*
 * Branded variant of the tenant screen that inflates its own layout and exposes only the next
 * button, bound to the login field, whose click action the caller supplies through
 * setOnNextClickListener.
 */
package com.calrizo.calrizo.ui.tenant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;

public class TenantViewBranded extends BaseCustomView {

    @BindView(R.id.btn_next)
    Button login;

    public TenantViewBranded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNextClickListener(View.OnClickListener listener) {
        login.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tenant_branded;
    }
}
