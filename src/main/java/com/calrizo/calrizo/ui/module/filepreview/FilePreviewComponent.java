/*
 * Declares the one call that fills a FilePreviewActivity's injected presenter field.
 */
package com.calrizo.calrizo.ui.module.filepreview;

/**
 * Fills the preview screen's presenter.
 */
public interface FilePreviewComponent {

    void inject(FilePreviewActivity activity);
}
