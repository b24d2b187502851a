/*
 * Dagger module for the participants screen: it provides the activity as ParticipantsView and
 * looks the stored module up by the activity's "arg_module" extra.
 */
package com.calrizo.calrizo.ui.participants;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the participants screen as view and the stored module whose id it was opened with.
 */
@Module
public class ParticipantsModule {
    private final ParticipantsActivity activity;

    public ParticipantsModule(ParticipantsActivity activity) {
        this.activity = activity;
    }

    @Provides
    ParticipantsView provideView() {
        return activity;
    }

    @Provides
    ModuleDb provideModule() {
        // The query runs each time the module is provided, during injection; without the extra the
        // id is 0.
        return RealmQueries.getModuleById(activity.getIntent().getIntExtra("arg_module", 0));
    }
}
