/*
 * Dagger module that turns ContentTextFragment's arguments into the ModuleDb and section id the
 * presenter needs. It binds the fragment as the view and ContentTextPresenterImpl as the
 * presenter.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;

import dagger.Provides;

@dagger.Module
public class ContentTextModule {
    private final  ContentTextMvpView view;
    private final ContentTextFragment fragment;

    ContentTextModule(ContentTextFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;   }

    @Provides
    ModuleDb provideModuleDb() {
        // Returns null without arguments. An unknown module id yields a new empty ModuleDb rather
        // than null.
        if (fragment == null || fragment.getArguments() == null) {
            return null;
        }

        int moduleId = fragment.getArguments().getInt("arg_module", -1);
        ModuleDb moduleDb = RealmQueries.getModuleById(moduleId);
        return moduleDb == null ? new ModuleDb() : moduleDb;
    }

    @Provides
    int provideSectionId() {
        // Returns -1 when no section id was stored, as for a fragment without arguments.
        if (fragment == null || fragment.getArguments() == null) {
            return -1;
        }

        return fragment.getArguments().getInt("arg_section_id", -1);
    }

    @Provides
    ContentTextMvpView provideView() {
        return view;
    }

    @Provides
    ContentTextPresenter providePresenter(ContentTextPresenterImpl presenter) {
        return presenter;
    }

}
