/*
 * Callbacks the profile presenter answers for loading, errors, completion and navigation, plus
 * reload, refresh and retry requests. The profile router is a data callback typed on this
 * interface.
 */
package com.calrizo.calrizo.ui.profile;

import com.calrizo.calrizo.ui.common.base.ResultData;

public interface ProfileView extends ResultData {
    void showRefreshing();

    void showLoadError(Throwable throwable);

    void showFailure(Throwable throwable);

    void onLoaded();

    void onNavigateBack();

    void onReloadRequested();

    void onRefreshRequested();

    void onRetryFromError();
}
