/*
 * Loads the current tenant and its feature flags together and saves the theme closest to the
 * tenant's color. Afterwards it always opens the dashboard, whether the load succeeded, failed or
 * returned no tenant. start makes a new CompositeDisposable on each call, and cancel disposes only
 * the latest one. cancel expects start to have run first, because the container is created only
 * there.
 */
package com.calrizo.calrizo.ui.config;

import android.app.Activity;

import com.calrizo.calrizo.api.tenant.TenantServiceImpl;
import com.calrizo.calrizo.network.models.config.ConfigWrapper;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfigPresenterImpl implements ConfigPresenter {

    private final ConfigView view;
    private final TenantServiceImpl tenantService;
    private CompositeDisposable disposable;

    public ConfigPresenterImpl(ConfigView view,
                               TenantServiceImpl tenantService) {
        this.view = view;
        this.tenantService = tenantService;
    }

    @Override
    public void cancel() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Loading again is the retry.
     */
    @Override
    public void onRetry() {
        start();
    }

    @Override
    public void start() {
        // Replaced on every start. A disposed CompositeDisposable disposes anything added to it,
        // so a retry after cancel needs a new container.
        disposable = new CompositeDisposable();

        // zip waits for both sources and pairs them into a ConfigWrapper. If either fails, the
        // other result is dropped and the empty error consumer runs. subscribeOn starts both
        // sources on the io scheduler. doFinally runs on success, on error and on dispose, so
        // cancel also opens the dashboard.
        Disposable disposable1 = Single.zip(tenantService.loadCurrentTenant(),
                tenantService.fetchFeatureFlags(), ConfigWrapper::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(view::openDashboard)
                .subscribe(tenantConfig -> {
                    // A missing tenant skips saving the theme, but the dashboard still opens
                    // through doFinally.
                    if (tenantConfig == null
                            || tenantConfig.getTenantModel() == null) {
                        return;
                    }
                    String themeColor = tenantConfig.getTenantModel().getTenantThemeColor();
                    Activity activity = view.getActivity();
                    // The view may no longer have an activity when the result arrives. In that
                    // case the theme is not saved.
                    if (activity == null) {
                        return;
                    }
                    ThemeColors.saveClosestTheme(activity, themeColor);
                }, throwable -> {
                    // load errors are ignored
                });

        disposable.add(disposable1);
    }
}
