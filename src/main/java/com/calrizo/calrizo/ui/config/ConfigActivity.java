package com.calrizo.calrizo.ui.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Shown right after sign-in: loads the school's configuration (tenant and feature flags), stores
 * the theme nearest to the school's colour, then opens the dashboard whether the load worked or
 * not. Extras it was started with go on to the dashboard.
 */
public class ConfigActivity extends BaseActivity implements ConfigView {

    @Inject
    ConfigPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ConfigActivity.class);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createConfigComponent(new ConfigModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_config;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.start();
    }

    @Override
    public Activity getActivity() {
        return isFinishing() ? null : this;
    }

    /**
     * The configuration has loaded or failed to load: the dashboard takes over.
     */
    @Override
    public void openDashboard() {
        Intent intent = DashboardActivity.createIntent(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
