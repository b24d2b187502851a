/*
 * Queries the recent files for the module relative to the launching file and hands them to the
 * view; onRetry and cancel do nothing.
 */
package com.calrizo.calrizo.ui.recentfiles;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

public class RecentFilesPresenterImpl implements RecentFilesPresenter {

    private final RecentFilesView view;
    private final FileModel file;
    private final int moduleId;


    public RecentFilesPresenterImpl(RecentFilesView view, int moduleId, FileModel file) {
        this.view = view;
        this.moduleId = moduleId;
        this.file = file;
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void loadFiles() {
        // file must be non-null; its table id and id are passed to the query along with the module
        // id.
        view.showFiles(RealmQueries.getRecentFiles(getModuleId(), file.getTableId(), file.getId()));
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public void cancel() {

    }
}
