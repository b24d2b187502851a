/*
 * Presenter for one content section. It registers itself with the manager in onRetry, requests the
 * module's section in updateTitle, and forwards load results to the activity view.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModulePresenter;

public class ContentSection extends ModulePresenter implements ContentSectionPresenter, ContentSectionView {

    private final ContentActivityView activityView;
    private final ContentSectionManager manager;
    private final int sectionId;

    ContentSection(ContentActivityView view, int moduleId, int sectionId,
                   FileModel folder, ContentSectionManager manager) {
        super(view, moduleId);
        this.activityView = view;
        this.sectionId = sectionId;
        this.manager = manager;
    }

    @Override
    public int getSectionId() {
        return sectionId;
    }

    /**
     * Cancels the manager's work first, then reports this section as changed.
     */
    @Override
    public void cancel() {
        manager.cancel();
        manager.onItemChanged(this);
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        manager.requestSection(getModule().getId());
    }

    @Override
    public void onError(Throwable error) {
        activityView.hideSectionProgress();
    }

    @Override
    public void showLoading() {
        activityView.showLoading();
    }

    @Override
    public void onDone() {
        // On success startSync runs before the progress is hidden; on error the progress is only
        // hidden.
        activityView.startSync();
        activityView.hideSectionProgress();
    }

    @Override
    public void onRetry() {
        manager.onItemAdded(this);
        manager.onComplete();
    }
}
