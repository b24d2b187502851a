/*
 * Presenter contract the fragment drives: tab visibilities, grade data on resume, and user-started
 * sync.
 */
package com.calrizo.calrizo.ui.module.more;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ModulePresenter extends TaskCallback {

    int getCollaborationVisibility();

    void loadData();

    int getParticipantsVisibility();

    void sync();
}
