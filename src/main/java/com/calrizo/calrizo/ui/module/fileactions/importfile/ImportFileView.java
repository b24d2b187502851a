/*
 * Declares what the presenter tells the import screen: titles, the outcome of an import, and
 * navigation back to the module. As a FileModelView, it also takes the main title.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import com.calrizo.calrizo.ui.common.base.BaseView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.FileModelView;

/**
 * The import, copy and move screen.
 */
public interface ImportFileView extends BaseView, FileModelView {

    void setModuleTitle(int actionTitle, String moduleName);

    void setPageTitle(int title);

    /**
     * A file of this name already stands in the destination.
     */
    void importSharedFiles(String name);

    void onImportFailed(int failed);

    void onImportPartialFailure();

    void onImportSuccess();

    void navigateToModule();
}
