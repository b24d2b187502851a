/*
 * Returns GradesViewModel as the presenter through the module's binding method, and throws
 * NullPointerException with the given message if that method returns null.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import dagger.internal.Preconditions;

/**
 * Static access to GradesFragmentModule's presenter binding for the app component, which lives in
 * another package.
 */
public final class GradesFragmentModule_ProvideGradesPresenterFactory {

    private GradesFragmentModule_ProvideGradesPresenterFactory() {
    }

    public static GradesPresenter provideGradesPresenter(GradesFragmentModule instance, GradesViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideGradesPresenter(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
