/*
 * Answers the fragment's mode-specific questions and drives its refresh. Import mode and course id
 * are fixed at construction. Module lists are rebuilt on every call, either as two fixed entries
 * or from the course's published file sections.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.database.query.RealmQueries;

import java.util.ArrayList;
import java.util.List;

public class ModuleSelectPresenterImpl implements ModuleSelectPresenter {

    private final ModuleSelectView view;
    private final CredentialsStore sectionRepository;
    private final int importMode;
    private final int courseId;

    ModuleSelectPresenterImpl(ModuleSelectView view,
                              CredentialsStore sectionRepository,
                              int importMode,
                              int courseId) {
        this.view = view;
        this.sectionRepository = sectionRepository;
        this.importMode = importMode;
        this.courseId = courseId;
    }

    @Override
    public int getSectionId() {
        // A null user id maps to -1; otherwise the stored value is unboxed and returned.
        return sectionRepository.getUserId() != null ? sectionRepository.getUserId() : -1;
    }

    @Override
    public List<ModuleDb> getContentModules() {
        List<ModuleDb> moduleTagsDbList = new ArrayList<>();
        // Ids 1 and 2 are what onModuleClick in mode 1 passes to onActionSelected.
        moduleTagsDbList.add(new ModuleDb(1, "Content"));
        moduleTagsDbList.add(new ModuleDb(2, "Collaboration"));
        return moduleTagsDbList;
    }

    @Override
    public void refresh() {
        // All three steps run synchronously in this one call, so the spinner is shown and hidden
        // before refresh returns.
        view.showRefreshing();
        view.loadModules();
        view.hideRefreshing();

    }

    @Override
    public List<ModuleDb> getCollaborationModules() {
        List<ModuleDb> moduleDbList = new ArrayList<>();

        List<SectionInfoDb> sections = RealmQueries.getFileSections(courseId);
        for (SectionInfoDb sectionInfoDb : sections) {
            // Unpublished sections are skipped. For example, published section 5 and unpublished
            // section 6 yield one ModuleDb with id 5 and section 5's name.
            if (sectionInfoDb.isPublished()) {
                moduleDbList.add(new ModuleDb(sectionInfoDb.getId(), sectionInfoDb.getName()));
            }
        }

        return moduleDbList;
    }

    @Override
    public int getImportMode() {
        return importMode;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRetry() {

    }
}
