/*
 * Extends the shared file list presenter with an optional section. When present, the section marks
 * section content and supplies the id, source type, title, e-learning flag and supported flag.
 * Without it, ids are -1 and titles come from the current folder. Navigation and cancellation go
 * to the interactor, and published state and the web URL are read from the database on each call.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileListPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;

import java.util.Locale;

public class ContentFilePresenterImpl extends FileListPresenter implements ContentFilePresenterContract, ContentFileModuleScope {


    /**
     * Null when the arguments name no known section; each method here that reads it checks for
     * null first.
     */
    private final SectionInfoDb section;
    private final ContentFileInteractor interactor;

    ContentFilePresenterImpl(ContentFileView view,
                             ContentFileInteractor interactor,
                             AppSettings settings,
                             FileModel currentFolder,
                             ModuleDb module,
                             SearchNodesUseCase searchNodesUseCase,
                             FileOpenUseCase fileOpenUseCase,
                             FileLoader fileLoader,
                             SectionInfoDb section,
                             FileDeleter fileDeleter,
                             LocalRenameUseCase localRenameUseCase) {
        super(view, settings,module,searchNodesUseCase, currentFolder, fileLoader, fileOpenUseCase,localRenameUseCase, fileDeleter);

        this.interactor = interactor;
        this.section = section;
        // Also stored in the inherited sectionInfo field, so the base presenter sees the same
        // section.
        sectionInfo = section;
    }

    private SectionInfoDb loadSection() {
       return RealmQueries.getSectionInfoById(getSectionId());
    }

    @Override
    protected int getSourceType() {
        if(section != null)
            return section.getId();
        else
            return -1;
    }

    @Override
    protected FileModelNavigator getFileActions() {
        return interactor;
    }

    @Override
    public boolean isELearningContent() {
        // True when the section or the whole module is e-learning; getModule must not be null
        // here.
        return isElearning() || getModule().isELearning();
    }

    @Override
    public boolean hasFileAdapter() {
        return getCurrentFolder() != null;
    }

    @Override
    public boolean isSectionContent() {
        return section != null;
    }

    @Override
    public String getWebUrl() {
        FilePathDb filePath = RealmQueries.getFirstFilePath();

        // With no stored file path there is no subdomain, so an empty string is returned.
        if (filePath == null) {
            return "";
        }

        // Locale.US keeps the ids as ASCII digits. Module 12 and section 34 fill the two number
        // slots; with no section, the second slot is -1.
        String format = String.format(Locale.US, "/modules/%d/content/sections/%d", getModule().getId(), getSectionId());
        return "https://" + filePath.getSubdomainName() + ".lms-portal.example" + format;
    }

    @Override
    public boolean isElearning() {
        return section != null && section.isELearningType();

    }


    @Override
    public int getSectionId() {
        return section != null ? section.getId() : -1;
    }

    @Override
    public boolean isPublished() {
        // A section with no stored record counts as published.
        return loadSection() == null || loadSection().isPublished();
    }

    @Override
    public void cancel() {
        // The interactor is cancelled after the base cleanup and is then told this presenter's
        // item changed.
        super.cancel();
        interactor.cancel();
        interactor.onItemChanged(this);

    }

    public boolean isSupported() {
        if (section == null) {
            return false;
        }
        return section.isSupported();
    }

    @Override
    public String getTitle() {
        // Returns the section name, else the current folder's name, else null, which the fragment
        // replaces with a default title.
        return section != null ? section.getName() : getCurrentFolder() == null ? null : getCurrentFolder().getName();
    }

    @Override
    public void showFileList() {
        view.onFileListChanged();
    }

    @Override
    public void onRetry() {
        // Reports the item to the interactor, completes it, then shows an error message keyed by
        // module id.
        interactor.onItemAdded(this);
        interactor.onComplete();
        interactor.showErrorMessage(getModule().getId());
    }

    @Override
    public void showSyncError(Throwable e) {

    }

    @Override
    public void hideEmptyState() {

    }
}
