/*
 * Presenter of the collaboration screen that ties the screen's retry and cancel to the badge
 * presenter. onRetry attaches this object, registers it and signals a page change, and cancel
 * stops and detaches it. As a CollaborationMvpView, it turns the badge presenter's finish and
 * error callbacks into startSync and stopSync on the screen.
 */
package com.calrizo.calrizo.ui.module.collaboration;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModulePresenter;

/**
 * Holds the collaboration screen's module and runs the module's collaboration file badge sync
 * while the screen is up.
 */
public class CollaborationActivityPresenterImpl extends ModulePresenter
        implements CollaborationActivityPresenter, CollaborationMvpView {

    private final CollaborationActivityView view;
    private final CollaborationPresenter badgePresenter;
    private final FileModel folder;

    CollaborationActivityPresenterImpl(CollaborationActivityView view, int moduleId, FileModel folder,
                                       CollaborationPresenter badgePresenter) {
        super(view, moduleId);
        this.view = view;
        this.folder = folder;
        this.badgePresenter = badgePresenter;
    }

    @Override
    public FileModel getFolder() {
        return folder;
    }

    @Override
    public void onRetry() {
        badgePresenter.attach(this);
        badgePresenter.register();
        badgePresenter.onPageChanged(moduleType);
    }

    @Override
    public void cancel() {
        // Cancel comes before detach, the reverse of the attach-then-register order in onRetry.
        badgePresenter.cancel();
        badgePresenter.detach(this);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Badges are in: the sync of the module's files may start.
     */
    @Override
    public void hideLoading() {
        view.startSync();
    }

    @Override
    public void showError(Throwable throwable) {
        // An error stops the screen's sync, while showLoading has nothing to show.
        view.stopSync();
    }
}
