/*
 * Base for presenters of module file screens. It keeps the view and the module id from
 * construction, loads the module record on the first getModule call and reuses it, and writes the
 * module's name into the view's title.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;

/**
 * Base of the presenters of screens that work on one module's files: holds the module, read by
 * its id when first asked for.
 */
public abstract class ModulePresenter implements ModuleProvider {

    private final FileModelView view;
    protected ModuleDb module;
    /**
     * The id of the module; -1 until one is known.
     */
    protected int moduleType;

    protected ModulePresenter(FileModelView view, int moduleId) {
        this.view = view;
        this.moduleType = moduleId;
    }

    @Override
    public ModuleDb getModule() {
        // A null result isn't cached, so the database lookup runs again on the next call.
        if (module == null) {
            module = RealmQueries.getModuleById(moduleType);
        }
        return module;
    }

    @Override
    public void updateTitle() {
        ModuleDb moduleDb = getModule();
        // A missing module gives an empty title.
        view.setMainTitle(moduleDb != null ? moduleDb.getModuleName() : "");
    }
}
