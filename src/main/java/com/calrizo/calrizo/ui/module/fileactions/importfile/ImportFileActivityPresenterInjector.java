/*
 * Writes the presenter straight into the activity's field, so that field must stay visible within
 * this package.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

public final class ImportFileActivityPresenterInjector {

    public static void injectPresenter(ImportFileActivity instance, ImportFilePresenter presenter) {
        instance.presenter = presenter;
    }
}
