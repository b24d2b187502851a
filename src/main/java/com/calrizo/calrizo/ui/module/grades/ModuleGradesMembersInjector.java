/*
 * Injection contract through which the grades component fills the activity.
 */
package com.calrizo.calrizo.ui.module.grades;

public interface ModuleGradesMembersInjector {
    void injectActivity(ModuleGradesActivity activity);
}
