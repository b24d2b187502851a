/*
 * Shows the tenant address entry form: an address field with a fixed suffix beside it and a next
 * button. Butter Knife binds the three views and wires the focus target's click to focusEditText,
 * which focuses the address field and raises the keyboard. Callers read the typed text with
 * getTenantAddress and supply the next button's action through setOnNextClickListener.
 */
package com.calrizo.calrizo.ui.tenant.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;

public class TenantView extends BaseCustomView {

    @BindView(R.id.tenant_address)
    EditText tenantAddress;

    @BindView(R.id.tenant_suffix)
    EditText tenantSuffix;

    @BindView(R.id.btn_next)
    Button next;

    public TenantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than only showing it, and nothing happens
     * when the input method service is unavailable.
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.focus_on_edit_text)
    public void focusEditText() {
        tenantAddress.requestFocus();
        showSoftKeyboard();
    }

    /**
     * Returns the field's raw, untrimmed text, which is empty when nothing was typed.
     */
    public String getTenantAddress() {
        return tenantAddress.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Shows the placeholder hint only while the field is empty, e.g. typing one letter clears
        // the hint and deleting it brings the hint back; this needs tenantAddress already bound
        // when onFinishInflate runs.
        tenantAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (TextUtils.isEmpty(charSequence)) {
                    tenantAddress.setHint(getContext().getString(R.string.tenant_address_placeholder));
                } else {
                    tenantAddress.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tenantSuffix.setText(".calrizo.com");
    }

    public void setOnNextClickListener(View.OnClickListener listener) {
        next.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tenant;
    }
}
