/*
 * Supplies the fragment with the import mode and each mode's module list; refresh drives the
 * view's show, load and hide cycle.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public interface ModuleSelectPresenter extends TaskCallback {
    int getSectionId();

    List<ModuleDb> getContentModules();

    void refresh();

    List<ModuleDb> getCollaborationModules();

    int getImportMode();
}
