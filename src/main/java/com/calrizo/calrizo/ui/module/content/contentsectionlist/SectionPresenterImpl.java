/*
 * Holds the module, section id and view, and answers the fragment's questions from these values
 * and the database. It loads nothing itself, so refresh only tells the view to read the sections
 * again.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;

public class SectionPresenterImpl implements SectionPresenter {

    private final ModuleDb module;
    private final int sectionId;
    private final SectionListView view;

    @Override
    public void onRetry() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public String getSectionName() {
        SectionInfoDb section = RealmQueries.getSectionInfoById(getSectionId());
        // A missing section gives an empty name, so the host title becomes blank instead of null.
        if(section == null){
            return "";
        }
        return section.getName();
    }

    @Override
    public int getModuleId() {
        // -1 is returned only when no module was supplied.
        return module == null ? -1 : module.getId();
    }

    @Override
    public int getSectionId() {
        return sectionId;
    }

    @Override
    public void refresh() {
        // This calls back into the view synchronously, so the view must be ready to fill its list
        // whenever refresh is called.
        view.onSectionsLoaded();
    }

    SectionPresenterImpl(SectionListView view, ModuleDb module, int sectionId) {
        this.view = view;
        this.module = module;
        this.sectionId = sectionId;
    }
}
