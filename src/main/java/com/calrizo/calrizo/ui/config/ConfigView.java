/*
 * View contract for the config screen: it exposes its Activity and opens the dashboard.
 */
package com.calrizo.calrizo.ui.config;

import android.app.Activity;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ConfigView extends BaseView{
    Activity getActivity();
    void openDashboard();
}
