/*
 * Dagger module built around one ModuleOverviewActivity. It exposes the activity as the navigator
 * and assembles the presenter from the activity's intent extras. Each extra is read again on every
 * call, with -1 or null meaning absent, and the folder id is resolved to a FileModel through
 * RealmQueries.
 */
package com.calrizo.calrizo.ui.module;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;

import dagger.Module;
import dagger.Provides;

/**
 * Reads the module screen's launch arguments ("arg_module", "arg_section_id", "arg_folder", as
 * written by ModuleOverviewActivity.newIntent and newIntentWithSection) and builds its presenter.
 */
@Module
public class ModuleOverviewModule {

    private final ModuleOverviewActivity activity;

    public ModuleOverviewModule(ModuleOverviewActivity activity) {
        this.activity = activity;
    }

    @Provides
    ModuleNavigator provideView() {
        return activity;
    }

    @Provides
    int provideModuleId() {
        // Covers an activity started without an intent or extras; -1 then reaches the presenter as
        // the module id.
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return -1;
        }
        return activity.getIntent().getExtras().getInt("arg_module", -1);
    }

    int provideSectionId() {
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return -1;
        }
        return activity.getIntent().getExtras().getInt("arg_section_id", -1);
    }

    FileModel provideFileModel() {
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        String folderId = activity.getIntent().getExtras().getString("arg_folder", null);
        // A missing folder id gives null without a query; otherwise the result is whatever
        // findFileById returns.
        return folderId == null ? null : RealmQueries.findFileById(folderId);
    }

    @Provides
    ModuleOverviewPresenter providePresenter() {
        // A new ModuleDbSaver is made for each presenter, and the extras are read at this moment.
        return new ModuleOverviewPresenter(provideView(), new ModuleDbSaver(), provideModuleId(),
                provideSectionId(), provideFileModel());
    }
}
