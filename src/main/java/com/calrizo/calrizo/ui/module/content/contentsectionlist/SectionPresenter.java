/*
 * Presenter contract that adds module and section ids, a section name and a refresh trigger to
 * TaskCallback.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface SectionPresenter extends TaskCallback {

    int getModuleId();

    int getSectionId();

    void refresh();

    String getSectionName();
}
