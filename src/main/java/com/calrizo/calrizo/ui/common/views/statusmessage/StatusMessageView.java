/*
 * Supplies the status-message layout to BaseLayoutView through getLayoutId, so each instance shows
 * that layout when built from XML attributes.
 */
package com.calrizo.calrizo.ui.common.views.statusmessage;

import android.content.Context;
import android.util.AttributeSet;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseLayoutView;

public class StatusMessageView extends BaseLayoutView {

    public StatusMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_status_message;
    }
}
