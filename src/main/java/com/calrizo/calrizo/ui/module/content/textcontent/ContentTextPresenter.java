/*
 * Presenter contract for the text screen: section state, title, the file to show, and refresh.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ContentTextPresenter extends TaskCallback {
    int getModuleId();
    boolean isSectionPublished();
    void refresh();
    String getTitle();
    FileModel getFile();

}
