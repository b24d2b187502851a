/*
 * On retry, CollaborationActivityPresenterImpl calls attach, register and onPageChanged in that
 * order; on cancel it calls cancel and then detach.
 */
package com.calrizo.calrizo.ui.module.collaboration;

/**
 * Starts the collaboration file badge sync of a module and reports it to the attached views.
 */
public interface CollaborationPresenter {

    void register();

    void attach(CollaborationMvpView view);

    void detach(CollaborationMvpView view);

    void onPageChanged(int moduleId);

    void cancel();
}
