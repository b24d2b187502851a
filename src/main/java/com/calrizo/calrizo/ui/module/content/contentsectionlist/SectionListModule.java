/*
 * Feeds the fragment's arguments into the dependency graph. The module and section ids written by
 * newInstance are read back here, and the fragment itself serves as the view.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;

public class SectionListModule {

    private final SectionListView view;
    private final ContentSectionListFragment fragment;

    SectionListModule(final ContentSectionListFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;
    }

    ModuleDb getModule() {
        if (fragment != null && fragment.getArguments() != null) {
            ModuleDb module = RealmQueries.getModuleById(fragment.getArguments().getInt("arg_module", -1));
            // An unknown id gives an empty ModuleDb instead of null; for example, module 5 missing
            // from the database still yields a non-null module. Null comes only when the fragment
            // has no arguments.
            return module != null ? module : new ModuleDb();
        }
        return null;
    }

    int getSectionId() {
        // Both a missing fragment and missing arguments give -1.
        return fragment != null && fragment.getArguments() != null ? fragment.getArguments().getInt("arg_section_id", -1) : -1;
    }

    SectionListView getView() {
        return view;
    }

    /**
     * The implementation is returned unchanged under its interface type.
     */
    SectionPresenter providePresenter(SectionPresenterImpl presenter) {
        return presenter;
    }

}
