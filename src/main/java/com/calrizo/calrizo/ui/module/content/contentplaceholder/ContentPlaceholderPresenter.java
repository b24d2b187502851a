/*
 * Declares what the section screen asks of its presenter. This covers module and section lookups,
 * status checks on the current section, loading, file syncing and changing the current section id.
 * It also receives task callbacks through TaskCallback.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public interface ContentPlaceholderPresenter extends TaskCallback {
    void onSectionsClick();

    FileModel getFileModel();

    int getModuleId();

    int getSectionId();

    ModuleDb getModule();

    boolean isPublished();

    boolean isQuiz();

    boolean isSectionModule();

    ArrayList<SectionInfoDb> getSections();

    SectionInfoDb getSection(int index);

    void loadSectionInfo();

    void syncFiles();

    boolean isFile();

    boolean isELearning();

    /**
     * Changes which section later status checks and loads refer to.
     */
    void setSectionId(int id);

    List<Integer> getAccessibleSectionIds();

    boolean isNotAccessible();

    boolean isCompleted();

    boolean isSequential();
}
