/*
 * Writes the presenter straight into the activity's package-visible field, which is why that field
 * isn't private.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

public final class VersionHistoryInjector {

    public static void injectPresenter(VersionHistoryActivity instance, VersionHistoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
