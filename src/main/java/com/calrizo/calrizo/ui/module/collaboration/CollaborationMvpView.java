/*
 * Callbacks for a sync starting, finishing and failing with its cause;
 * CollaborationActivityPresenterImpl implements them.
 */
package com.calrizo.calrizo.ui.module.collaboration;

/**
 * View told about the collaboration file badge sync.
 */
public interface CollaborationMvpView {

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);
}
