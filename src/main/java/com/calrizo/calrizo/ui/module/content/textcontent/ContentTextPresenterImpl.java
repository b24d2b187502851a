/*
 * Answers the text fragment's questions through RealmQueries on each call, keeping only the last
 * file found between calls. refresh drives the view through showRefreshing, showContent and
 * hideRefreshing synchronously.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;

import java.util.List;

public class ContentTextPresenterImpl implements ContentTextPresenter {

    private final ModuleDb module;
    private final ContentTextMvpView view;
    private final int sectionId;
    /**
     * Holds the last file found, so getFile keeps returning it after the query comes back empty.
     */
    private FileModel cachedFile = null;

    ContentTextPresenterImpl(ContentTextMvpView view, ModuleDb module, int sectionId) {
        this.view = view;
        this.module = module;
        this.sectionId = sectionId;
    }

    private SectionInfoDb getSectionInfo() {
        return RealmQueries.getSectionInfoById(getSectionId());
    }

    @Override
    public int getModuleId() {
        // -1 stands for no module, matching the default module id read from the arguments.
        return module == null ? -1 : module.getId();
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public boolean isSectionPublished() {
        // A section with no stored info counts as published.
        return getSectionInfo() == null || getSectionInfo().isPublished();
    }

    @Override
    public void refresh() {
        view.showRefreshing();
        view.showContent();
        view.hideRefreshing();
    }

    @Override
    public String getTitle() {
        String title = module != null ? module.getModuleName() : "";
        SectionInfoDb sectionInfoDb = getSectionInfo();
        // The section name wins over the module name; with neither record, the title is empty.
        return sectionInfoDb != null ? sectionInfoDb.getName() : title;
    }

    @Override
    public FileModel getFile() {
        List<FileModel> files = RealmQueries.getSortedChildFiles(sectionId, getModuleId(), null);
        // Example: sorted files [A, B] cache and return A, and a later empty result still returns
        // A.
        if (files.size() > 0) {
            cachedFile = files.get(0);
        }

        return cachedFile;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRetry() {

    }
}
