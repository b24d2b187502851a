/*
 * Supplies the preview screen's dependencies. The activity serves as the view, the file is looked
 * up in the database by the intent's id, and a FilePreviewUseCase is handed out as the presenter.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

/**
 * Reads the previewed file's id ("arg_file_id") and supplies the view and presenter.
 */
public class FilePreviewModule {

    private final FilePreviewActivity activity;

    public FilePreviewModule(FilePreviewActivity activity) {
        this.activity = activity;
    }

    public FilePreviewView provideHelper() {
        return activity;
    }

    public FileModel provideModel() {
        // No intent or no extras give a null file, which the activity turns into an empty title
        // and no preview.
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        return RealmQueries.findFileById(activity.getIntent().getExtras().getString("arg_file_id"));
    }

    public FilePreviewPresenter providePresenter(FilePreviewUseCase useCase) {
        return useCase;
    }
}
