/*
 * Dagger module binding the grades fragment, its module id, and GradesViewModel as the presenter.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the grades fragment, its module id and its presenter.
 */
@Module
public class GradesFragmentModule {
    private final GradesFragment fragment;

    public GradesFragmentModule(GradesFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    GradesFragment provideGradesFragment() {
        return fragment;
    }

    @Provides
    int provideGradesId() {
        // This falls back to 0 without arguments, which matches GradesFragment.getModuleId.
        return fragment.getArguments() != null ? fragment.getArguments().getInt("arg_module", 0) : 0;
    }

    @Provides
    GradesPresenter provideGradesPresenter(GradesViewModel viewModel) {
        return viewModel;
    }
}
