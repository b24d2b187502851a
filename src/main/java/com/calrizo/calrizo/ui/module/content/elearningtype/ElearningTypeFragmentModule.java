/*
 * Supplies the e-learning section's dependencies from the fragment it wraps: the view, the module
 * record and section id read from the fragment's arguments, and the presenter implementation. A
 * missing module id becomes -1 before the lookup. A lookup that finds nothing yields a blank
 * ModuleDb instead of null.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;

public class ElearningTypeFragmentModule {

    private final ElearningSectionView view;
    private final ElearningTypeFragment fragment;

    ElearningTypeFragmentModule(ElearningTypeFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;
    }

    ModuleDb provideModule() {
        if (fragment != null && fragment.getArguments() != null) {
            int module = fragment.getArguments().getInt("arg_module", -1);
            ModuleDb moduleDb = RealmQueries.getModuleById(module);

            if (moduleDb == null) {
                moduleDb = new ModuleDb();
            }

            return moduleDb;
        }

        // This is only reached when there are no arguments; ProvideModuleFactory rejects this
        // null.
        return null;
    }

    int provideSectionId() {
        if (fragment != null && fragment.getArguments() != null) {
            // -1 stands for an absent section id.
            return fragment.getArguments().getInt("arg_section_id", -1);
        }
        return -1;
    }

    ElearningSectionView provideView() {
        return view;
    }

    ElearningSectionPresenter providePresenter(ElearningSectionPresenterImpl storeProductPresenterImpl) {
        return storeProductPresenterImpl;
    }
}
