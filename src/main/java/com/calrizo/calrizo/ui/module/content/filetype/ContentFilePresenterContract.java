/*
 * Presenter queries the content file fragment needs for its title, menu choice and section-based
 * loading.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;

public interface ContentFilePresenterContract extends FileModelPresenter {

    boolean isELearningContent();

    boolean hasFileAdapter();

    boolean isSectionContent();

    int getSectionId();

    String getTitle();
}
