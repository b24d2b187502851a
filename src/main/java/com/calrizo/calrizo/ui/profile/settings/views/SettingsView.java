/*
 * A custom settings panel that gives the fragment setters. It hands the fragment's listeners to
 * the auto-sync switch, the auto-save row and the sign-out row, and it shows the checked state and
 * the auto-save label. A tap on the auto-sync row toggles the switch, which fires whatever
 * checked-change listener the fragment attached.
 */
package com.calrizo.calrizo.ui.profile.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseCustomView;

public class SettingsView extends BaseCustomView {

    @BindView(R.id.switch_auto_sync)
    Switch switchAutoSync;

    @BindView(R.id.auto_save_value)
    TextView tvAutoSaveValue;

    @BindView(R.id.button_auto_save_pdf)
    LinearLayout autoSavePdf;

    @BindView(R.id.button_sign_out)
    LinearLayout signOut;

    @BindView(R.id.version_number)
    TextView versionNumber;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_settings;
    }

    @OnClick void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.button_auto_sync_data:
                // toggle flips the checked state, and Switch then calls the
                // OnCheckedChangeListener, so a tap on the row and a tap on the switch take the
                // same path.
                switchAutoSync.toggle();
                break;
        }
    }

    public void setAutoSyncListener(CompoundButton.OnCheckedChangeListener listener) {
        switchAutoSync.setOnCheckedChangeListener(listener);
    }

    public void setAutoSavePdfListener(View.OnClickListener listener) {
        autoSavePdf.setOnClickListener(listener);
    }

    public void setSignOutListener(View.OnClickListener listener) {
        signOut.setOnClickListener(listener);
    }

    public void setAutoSyncEnabled(boolean enabled) {
        // setChecked also fires the listener when the state actually changes, so calls made after
        // setAutoSyncListener reach the fragment's handler.
        switchAutoSync.setChecked(enabled);
    }

    public void setAutoSavePdfValue(int resId) {
        // resId must be a string resource; otherwise getString throws Resources.NotFoundException.
        tvAutoSaveValue.setText(getContext().getString(resId));
    }
}
