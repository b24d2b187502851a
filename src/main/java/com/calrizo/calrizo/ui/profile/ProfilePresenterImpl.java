/*
 * Drives the profile screen by passing router events to the screen and screen actions to the
 * router. Refreshing shows a message and hands a profile intent, with this presenter as listener,
 * to the screen for progress handling. Load errors, failures and completion each hide progress.
 * Failures and completion also report that the profile changed. Reload, refresh and
 * retry-from-error each refresh the screen and then hide progress. Cancel requests go to the
 * router.
 */
package com.calrizo.calrizo.ui.profile;

import android.content.Intent;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.utils.IntentFactory;

public class ProfilePresenterImpl implements ProfilePresenter, ProfileView, ProgressView.CancelListener {

    private final ProfileScreen view;
    private final ProfileRouter router;

    ProfilePresenterImpl(ProfileScreen view, ProfileRouter router, AppSettings appSettings) {
        this.view = view;
        this.router = router;
    }

    @Override
    public void onRetry() {
        // Registers this presenter with the router, then signals completion and finish, in that
        // order.
        router.onItemAdded(this);
        router.onComplete();
        router.finish();
    }

    @Override
    public void showRefreshing() {
        view.showMessageRes(R.string.refreshing_profile);
        Intent loadingIntent = IntentFactory.buildProfileIntent();
        // Passes itself with the intent so the screen can call back into this presenter.
        view.handleProgressIntent(this, loadingIntent);
    }

    @Override
    public void showLoadError(Throwable throwable) {
        view.hideProgress();
        // Hides progress before posting the error event, which carries the failed-loading message.
        view.onEvent(new ErrorEvent(throwable, R.string.failed_loading_profile));
    }

    @Override
    public void showFailure(Throwable throwable) {
        view.onEvent(new ErrorEvent(throwable));
        // Unlike a load error, a failure posts an event with no message resource. It reports the
        // profile as changed before hiding progress.
        view.onProfileChanged();
        view.hideProgress();
    }

    @Override
    public void cancel() {
        // Cancels the router's work first, then notifies the router that this presenter changed.
        router.cancel();
        router.onItemChanged(this);
    }

    @Override
    public void onLoaded() {
        view.onProfileChanged();
        view.hideProgress();
    }

    @Override
    public void onNavigateBack() {
        view.hideLoading();
    }

    @Override
    public void onCancel(Intent intent) {
        // The intent that comes with the cancel is handed to the router.
        router.handleIntent(intent);
    }

    @Override
    public void onReloadRequested() {
        view.refreshProfile();
        view.hideProgress();
    }

    @Override
    public void onRefreshRequested() {
        view.refreshProfile();
        view.hideProgress();
    }

    @Override
    public void onRetryFromError() {
        view.refreshProfile();
        view.hideProgress();
    }
}
