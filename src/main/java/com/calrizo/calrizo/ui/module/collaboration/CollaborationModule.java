/*
 * Supplies the collaboration screen's dependencies from the activity it wraps. These are the
 * module id and folder from the intent extras, the activity itself as the view, and the presenter
 * implementation under its interface. A missing activity, intent or extras gives -1 for the module
 * id and null for the folder.
 */
package com.calrizo.calrizo.ui.module.collaboration;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

/**
 * Reads the collaboration screen's launch arguments ("arg_module", "arg_folder") and supplies its
 * view and presenter.
 */
public class CollaborationModule {

    private final CollaborationActivity activity;

    public CollaborationModule(CollaborationActivity activity) {
        this.activity = activity;
    }

    public int getModuleId() {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return -1;
        }
        return activity.getIntent().getExtras().getInt("arg_module", -1);
    }

    public FileModel getFolder() {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        String folderId = activity.getIntent().getExtras().getString("arg_folder", null);
        // Only a folder id that is present leads to a Realm lookup through RealmQueries.
        return folderId == null ? null : RealmQueries.findFileById(folderId);
    }

    public CollaborationActivityView getView() {
        return activity;
    }

    /**
     * Binds the interface to the given implementation object, unchanged.
     */
    public CollaborationActivityPresenter providePresenter(CollaborationActivityPresenterImpl presenter) {
        return presenter;
    }
}
