/*
 * Contract for the shared module presenter, which runs each sync step by module id and reports
 * results to a ModuleView.
 */
package com.calrizo.calrizo.ui.module.more;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface ModulePresenterBase extends DataCallback<ModuleView> {

    void onModuleClicked(int moduleId);

    void syncModule(int moduleId);

    void loadParticipants(int moduleId);

    void syncFileList(int moduleId);

    void onModuleStarted();

    void loadSchedule(int moduleId);
}
