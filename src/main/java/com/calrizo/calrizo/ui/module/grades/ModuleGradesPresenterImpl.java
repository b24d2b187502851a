/*
 * Presenter that only holds the module id. Its retry and cancel do nothing, because the grades
 * fragment does the loading.
 */
package com.calrizo.calrizo.ui.module.grades;

public class ModuleGradesPresenterImpl implements ModuleGradesPresenter {
    private final int moduleId;

    public ModuleGradesPresenterImpl(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void cancel() {
    }
}
