/*
 * Display contract the presenter uses to hand over the list of recent files.
 */
package com.calrizo.calrizo.ui.recentfiles;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

public interface RecentFilesView extends BaseView {

    void showFiles(List<FileModel> fileModelList);

}
