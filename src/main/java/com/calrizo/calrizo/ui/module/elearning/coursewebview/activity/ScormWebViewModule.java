/*
 * Supplies the launch URL from the activity's intent extras and binds the presenter interface to
 * ScormWebViewPresenterImpl.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ScormWebViewModule {

    private final ScormWebViewActivity activity;

    ScormWebViewModule(ScormWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns "" when extras exist without "arg_url", and null when there are no extras; the URL
     * factory rejects null.
     */
    @Provides
    String getUrl() {
        if (activity != null && activity.getIntent() != null &&
                activity.getIntent().getExtras() != null) {
            return activity.getIntent().getExtras().getString("arg_url", "");
        } else {
            return null;
        }
    }

    @Provides
    ScormWebViewPresenter providePresenter(final ScormWebViewPresenterImpl presenter) {
        return  presenter;
    }
}
