/*
 * Returns the module's fragment binding and throws NullPointerException with the given message if
 * it is null. The private constructor prevents instances.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import dagger.internal.Preconditions;

/**
 * Static access to GradesFragmentModule's fragment binding for the app component, which lives in
 * another package.
 */
public final class GradesFragmentModule_ProvideGradesFragmentFactory {

    private GradesFragmentModule_ProvideGradesFragmentFactory() {
    }

    public static GradesFragment provideGradesFragment(GradesFragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideGradesFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
