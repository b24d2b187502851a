/*
 * Routing happens in onCreate: presenter.start calls back into openDashboard or
 * openTenantSelection, and both go through openNext. The presenter field is filled by
 * injectComponent, with SplashModule supplying this activity as the SplashView.
 */
package com.calrizo.calrizo.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivity;

import java.util.List;

/**
 * Launcher screen: once injected, it asks the presenter where to go and hands over to the
 * dashboard (restored session) or to the tenant selection (no session), then finishes.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on injectComponent having filled presenter by now; a null field here fails with
        // NullPointerException.
        presenter.start();
    }

    @Override
    public void openDashboard() {
        openNext(DashboardActivity.createIntent(this));
    }

    @Override
    public void openTenantSelection() {
        openNext(TenantActivity.getStartIntent(this));
    }

    private void openNext(Intent intent) {
        startActivity(intent);
        // Finishing right after starting the next screen removes the launcher from the back stack,
        // so Back from that screen does not return here.
        finish();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createSplashComponent(new SplashModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> tasks) {
        tasks.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }
}
