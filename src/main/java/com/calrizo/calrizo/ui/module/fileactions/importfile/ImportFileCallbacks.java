/*
 * Declares the events a picker sends to the import screen that hosts it. It also offers a
 * do-nothing instance, so a picker shown without a host can call its callbacks without checking
 * for null.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

/**
 * What the module and folder pickers tell the import screen that hosts them.
 */
public interface ImportFileCallbacks {

    /**
     * Mode 1: the chosen entry (1 content, 2 collaboration).
     */
    void onActionSelected(int action);

    /**
     * Mode 2: the chosen section.
     */
    void onModuleChosen(int sectionId);

    /**
     * Hands over the whole module record, whereas onModuleChosen passes only a section id.
     */
    void onModuleSelected(ModuleDb module);

    void onTitleModeChanged(int importMode);

    void showFolderSelection();

    /**
     * No-op callbacks for pickers without a host.
     */
    ImportFileCallbacks EMPTY = new ImportFileCallbacks() {
        @Override
        public void onActionSelected(int action) {

        }

        @Override
        public void onModuleChosen(int sectionId) {

        }

        @Override
        public void onModuleSelected(ModuleDb module) {

        }

        @Override
        public void onTitleModeChanged(int importMode) {

        }

        @Override
        public void showFolderSelection() {

        }
    };
}
