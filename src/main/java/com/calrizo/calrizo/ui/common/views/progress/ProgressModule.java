/*
 * Keeps the ProgressHost given at construction and returns it from getView. provideProgress
 * exposes a DefaultProgress as Progress, and the context argument is not stored.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import android.content.Context;

public class ProgressModule {

    private final ProgressHost host;

    ProgressModule(ProgressHost host, Context context) {
        this.host = host;
    }

    ProgressHost getView() {
        return host;
    }

    Progress provideProgress(DefaultProgress progress) {
        return progress;
    }

}
