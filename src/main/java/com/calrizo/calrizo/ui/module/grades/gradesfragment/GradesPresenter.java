package com.calrizo.calrizo.ui.module.grades.gradesfragment;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Loads a module's grade book for the grades fragment.
 */
public interface GradesPresenter extends TaskCallback {
}
