/*
 * Builds CollaborationPresenterImpl for code outside its package, because the constructor is
 * package-private. newInstance forwards its ten arguments unchanged and returns a new presenter on
 * every call.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.settings.AppSettings;

/**
 * Builds the collaboration presenter for the component.
 */
public final class CollaborationPresenterImplFactory {

    /**
     * Each call makes a fresh presenter with no state shared between calls. The argument order
     * matches the constructor's, so a new constructor parameter must be added here in the same
     * position. Values, including a null current folder at the root, are passed through without
     * checks.
     */
    public static CollaborationPresenterImpl newInstance(CollaborationView view,
                                                         CollaborationModelPresenter interactor,
                                                         AppSettings settings,
                                                         FileModel currentFolder,
                                                         ModuleDb module,
                                                         SearchNodesUseCase searchNodesUseCase,
                                                         FileOpenUseCase fileOpenUseCase,
                                                         FileLoader fileLoader,
                                                         FileDeleter fileDeleter,
                                                         LocalRenameUseCase localRenameUseCase) {
        return new CollaborationPresenterImpl(view, interactor, settings, currentFolder, module,
                searchNodesUseCase, fileOpenUseCase, fileLoader, fileDeleter, localRenameUseCase);
    }
}
