/*
 * Builds a ContentFilePresenterImpl from eleven dependencies and passes each to the constructor in
 * the same order: view, interactor, settings, folder, module, search use case, open use case,
 * loader, section, deleter and rename use case. The constructor then reorders several of them for
 * the base FileListPresenter. Null section and folder values pass through unchanged, giving
 * non-section content and no current folder.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.settings.AppSettings;


public final class ContentFilePresenter_Factory {


    public static ContentFilePresenterImpl newInstance(ContentFileView view,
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
        return new ContentFilePresenterImpl(view,
                interactor,
                 settings,
                currentFolder,
                module,
                searchNodesUseCase,
                fileOpenUseCase,
                fileLoader,
                section,
                fileDeleter,
                localRenameUseCase);
    }
}
