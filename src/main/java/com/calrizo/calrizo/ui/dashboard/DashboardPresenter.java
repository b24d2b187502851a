package com.calrizo.calrizo.ui.dashboard;

import android.view.Menu;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Loads what the dashboard shows around its pages: profile, features, badges and menus.
 */
public interface DashboardPresenter extends TaskCallback {
    void start();

    void onResume();

    void refreshProfile();

    void configureMenu(Menu menu);
}
