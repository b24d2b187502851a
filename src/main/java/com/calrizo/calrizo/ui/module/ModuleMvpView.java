/*
 * Callbacks for a sync starting, finishing, and failing with its cause.
 */
package com.calrizo.calrizo.ui.module;

/**
 * View told about the file badge sync of the module's content.
 */
public interface ModuleMvpView {

    void showLoading();

    void onLoaded();

    void showError(Throwable throwable);
}
