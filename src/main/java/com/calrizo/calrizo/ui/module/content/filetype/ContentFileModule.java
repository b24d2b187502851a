/*
 * Supplies a content file fragment's dependencies from its arguments. Folder and module come from
 * the FragmentArgs helpers and the section from a lookup by arg_section_id. The fragment itself
 * serves as the view, and the presenter implementation serves as the contract.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import android.os.Bundle;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FragmentArgs;

public class ContentFileModule extends FragmentArgs {

    private ContentFileFragment fragment;

    ContentFileModule(ContentFileFragment fragment) {
        this.fragment = fragment;
    }

    FileModel provideFileModel() {
        return getFolder(fragment);
    }

    ModuleDb provideModuleDb() {
        return getModuleDb(fragment);
    }

    SectionInfoDb provideSectionInfo() {
        // No fragment or no arguments gives a null section, which the presenter treats as
        // non-section content.
        if (fragment == null || fragment.getArguments() == null) {
            return null;
        }
        Bundle bundle = fragment.getArguments();
        // A missing id becomes -1 and is passed to the lookup as is.
        int sectionId = bundle.getInt("arg_section_id", -1);
        return RealmQueries.getSectionInfoById(sectionId);
    }

    ContentFileView provideView() {
        return fragment;
    }

    ContentFilePresenterContract bindPresenter(ContentFilePresenterImpl presenter) {
        return presenter;
    }

}
