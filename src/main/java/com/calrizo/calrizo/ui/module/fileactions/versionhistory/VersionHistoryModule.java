/*
 * Supplies the version history screen's dependencies. The file is looked up in the database by the
 * intent's id, and a missing intent or missing extras give null.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

/**
 * Reads the file's id ("arg_file_id") and supplies the screen's view and presenter.
 */
public class VersionHistoryModule {

    private final VersionHistoryActivity activity;

    public VersionHistoryModule(VersionHistoryActivity activity) {
        this.activity = activity;
    }

    public FileModel provideFileModel() {
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        // The id goes to findFileById as it is, and the presenter accepts a null file.
        return RealmQueries.findFileById(activity.getIntent().getExtras().getString("arg_file_id"));
    }

    public VersionHistoryView provideView() {
        return activity;
    }

    public VersionHistoryPresenter providePresenter(VersionHistoryPresenterImpl presenter) {
        return presenter;
    }
}
