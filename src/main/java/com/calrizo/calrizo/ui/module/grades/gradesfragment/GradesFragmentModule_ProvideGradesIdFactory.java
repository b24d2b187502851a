/*
 * Returns the module id binding as a primitive int, so no null check is needed. The class cannot
 * be instantiated.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

/**
 * Static access to GradesFragmentModule's module id binding for the app component, which lives in
 * another package.
 */
public final class GradesFragmentModule_ProvideGradesIdFactory {

    private GradesFragmentModule_ProvideGradesIdFactory() {
    }

    public static int provideGradesId(GradesFragmentModule instance) {
        return instance.provideGradesId();
    }
}
