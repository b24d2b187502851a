/*
 * Writes the presenter straight into the activity's field, so that field must stay
 * package-visible.
 */
package com.calrizo.calrizo.ui.module.filepreview;

public final class FilePreviewActivityInjector {

    public static void injectPresenter(FilePreviewActivity instance, FilePreviewPresenter presenter) {
        instance.presenter = presenter;
    }
}
