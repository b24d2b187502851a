/*
 * Declares the one call a component offers to fill an ImportFileActivity's injected fields.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

/**
 * Fills the import screen's presenter.
 */
public interface ImportFileActivityInjector {

    void inject(ImportFileActivity activity);
}
