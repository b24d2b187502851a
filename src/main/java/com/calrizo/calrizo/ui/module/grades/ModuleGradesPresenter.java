/*
 * Contract of the grades activity's presenter, which exposes only the module id.
 */
package com.calrizo.calrizo.ui.module.grades;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * The grades screen of one module; its grades are loaded by the grades fragment it shows.
 */
public interface ModuleGradesPresenter extends TaskCallback {

    int getModuleId();
}
