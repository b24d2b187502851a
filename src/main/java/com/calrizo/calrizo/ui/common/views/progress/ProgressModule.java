package com.calrizo.calrizo.ui.common.views.progress;

import android.content.Context;

/**
 * Supplies the host passed in; the context argument is not stored.
 */
public class ProgressModule {

    private final ProgressHost v;

    ProgressModule(ProgressHost v, Context context) {
        this.v = v;
    }

    ProgressHost getView() {
        return v;
    }

    /**
     * Binds the Progress interface to DefaultProgress.
     */
    Progress provideProgress(DefaultProgress progress) {
        return progress;
    }

}
