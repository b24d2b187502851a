/*
 * Built by ModuleOverviewModule from the intent extras. It chooses the first page from the launch
 * arguments or the stored page, and saves a newly chosen page through ModuleDbUseCase. It also
 * passes the module name to the navigator as the title. The module is looked up by id in
 * RealmQueries until a save or retry stores a copy in the cached field, which getModule prefers
 * from then on.
 */
package com.calrizo.calrizo.ui.module;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Presenter of the module screen: it reads the module, opens the page the screen was started for
 * and keeps the last shown page in the module record.
 */
public class ModuleOverviewPresenter implements TaskCallback {

    /** The content page, opened when the screen is started for a section or folder. */
    private static final int PAGE_CONTENT = 1;

    private final ModuleNavigator view;
    private final ModuleDbUseCase moduleDbUseCase;
    private final int moduleId;
    private final int sectionId;
    private final FileModel fileModel;

    /**
     * Null until setPageIndex saves or onRetry reloads; while it is null, getModule queries Realm
     * on every call.
     */
    private ModuleDb module;

    ModuleOverviewPresenter(ModuleNavigator view, ModuleDbUseCase moduleDbUseCase, int moduleId,
                            int sectionId, FileModel fileModel) {
        this.view = view;
        this.moduleDbUseCase = moduleDbUseCase;
        this.moduleId = moduleId;
        this.sectionId = sectionId;
        this.fileModel = fileModel;
    }

    public ModuleDb getModule() {
        return module != null ? module : RealmQueries.getModuleById(moduleId);
    }

    /**
     * The folder the content page opens, or null.
     */
    public FileModel getFileModel() {
        return fileModel;
    }

    /**
     * The section the content page opens; -1 when none was given.
     */
    public int getModuleId() {
        return sectionId;
    }

    /**
     * A screen started for a section or folder opens the content page; otherwise the page last
     * shown for this module.
     */
    public int getPageIndex() {
        // -1 means no section, so any real section id or a folder forces page 1. For example,
        // sectionId 12 gives 1 whatever page was stored.
        if (sectionId != -1 || fileModel != null) {
            return PAGE_CONTENT;
        }
        ModuleDb moduleDb = getModule();
        // A module id with no record falls back to page 0.
        return moduleDb == null ? 0 : moduleDb.getPageIndex();
    }

    public void setPageIndex(int page) {
        // The Realm instance is needed only for copyFromRealm; try-with-resources closes it when
        // the block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            ModuleDb moduleDb = RealmQueries.getModuleById(moduleId);
            if (moduleDb != null) {
                // A managed Realm object can be changed only inside a write transaction, so the
                // page is set on an unmanaged copy and that copy is handed to the use case.
                if (moduleDb.isManaged()) {
                    moduleDb = realm.copyFromRealm(moduleDb);
                }
                moduleDb.setPageIndex(page);
                // The use case's result replaces the cached module, so later getModule calls
                // return it without querying.
                module = moduleDbUseCase.execute(moduleDb);
            }
        } catch (Throwable error) {
            // Any error from reading, copying or saving is logged and swallowed, and the cached
            // module keeps its previous value.
            Timber.e(error, "Couldn't save module page");
        }
    }

    public void updateTitle() {
        ModuleDb moduleDb = getModule();
        // A module id with no record gives an empty title rather than null.
        view.setModuleTitle(moduleDb != null ? moduleDb.getModuleName() : "");
    }

    @Override
    public void onRetry() {
        // Reloads the cache from Realm; if the query gives null, getModule goes back to querying
        // on each call.
        module = RealmQueries.getModuleById(moduleId);
    }

    @Override
    public void cancel() {
    }
}
