/*
 * Operations an e-learning section screen calls: import, start, ids, title and published state.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ElearningSectionPresenter extends TaskCallback {

    void importCourse();

    int getModuleId();

    int getSectionId();

    boolean isSectionPublished();

    void start();

    String getTitle();
}
