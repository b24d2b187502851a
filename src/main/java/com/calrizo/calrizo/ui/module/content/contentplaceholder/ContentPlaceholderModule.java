/*
 * Supplies the section screen's dependencies: the fragment as its sections view, the presenter,
 * and the folder, module and section values read from the fragment arguments. Each argument read
 * falls back to null or -1 when the fragment or its arguments are missing.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;

public class ContentPlaceholderModule {
    private final SectionsView sectionsView;
    private final ContentPlaceholderFragment fragment;

    ContentPlaceholderModule(ContentPlaceholderFragment fragment) {
        // The fragment itself serves as the sections view.
        sectionsView = fragment;
        this.fragment = fragment;
    }

    /**
     * Returns null when no folder id was passed; otherwise returns what the query finds for that
     * id.
     */
    FileModel provideFolder() {
        FileModel fileModel = null;
        String fileId = null;

        if (fragment != null && fragment.getArguments() != null) {
            fileId = fragment.getArguments().getString("arg_folder", null);
        }

        if (fileId != null) {
            fileModel = RealmQueries.findFileById(fileId);
        }

        return fileModel;
    }

    /**
     * Returns -1 when no module id is available.
     */
    int provideModuleId() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_module", -1);
        }
        return -1;
    }

    /**
     * Returns -1 for no section; the presenter's load step filters this value out.
     */
    int provideSectionId() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_section_id", -1);
        }
        return -1;
    }

    SectionsView provideSectionsView() {
        return sectionsView;
    }

    /**
     * Exposes the concrete presenter under its interface type.
     */
    ContentPlaceholderPresenter providePresenter(ContentPlaceholderPresenterImpl presenter) {
        return presenter;
    }
}
