/*
 * Dagger module binding the intent's module id and the grades presenter for the activity.
 */
package com.calrizo.calrizo.ui.module.grades;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the id of the module whose grades the activity was opened for.
 */
@Module
public class ModuleGradesModule {
    private final ModuleGradesActivity activity;

    public ModuleGradesModule(ModuleGradesActivity activity) {
        this.activity = activity;
    }

    @Provides
    int provideModuleId() {
        // This falls back to 0 when the intent has no arg_module extra.
        return activity.getIntent().getIntExtra("arg_module", 0);
    }

    @Provides
    ModuleGradesPresenter provideGradesPresenter(ModuleGradesPresenterImpl presenter) {
        return presenter;
    }
}
