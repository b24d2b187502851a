/*
 * Reads the content activity's launch extras to supply the module id, section id and folder. It
 * also binds the activity as the view and ContentSection as the presenter.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;

public class ContentActivityModule {

    private final ContentActivity activity;

    ContentActivityModule(ContentActivity activity) {
        this.activity = activity;
    }

    int getModuleId() {
        // With no activity, intent or extras the id is -1, the same default as for a missing key.
        if (activity == null || activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return -1;
        } else {
            return activity.getIntent().getExtras().getInt("arg_module", -1);
        }
    }

    int getSectionId() {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return -1;
        } else {
            return activity.getIntent().getExtras().getInt("arg_section_id", -1);
        }
    }

    FileModel getFolder() {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        } else {
            // The folder id stored by createIntent is looked up through RealmQueries.findFileById;
            // when the key is absent, null is passed.
            return RealmQueries.findFileById(activity.getIntent().getExtras().getString("arg_folder", null));
        }
    }

    ContentActivityView getView() {
        return activity;
    }

    ContentSectionPresenter providePresenter(ContentSection section) {
        return section;
    }
}
