/*
 * Wraps one CollaborationFragment and uses the FragmentArgs helpers to read its folder and module
 * from the fragment's arguments. It also returns the fragment as the view and exposes
 * CollaborationPresenterImpl under the CollaborationPresenter interface, passing the given object
 * through unchanged.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FragmentArgs;

/**
 * Supplies the collaboration fragment's arguments, view and presenter to the injection graph.
 */
public class CollaborationFragmentModule extends FragmentArgs {

    private final CollaborationFragment fragment;

    public CollaborationFragmentModule(CollaborationFragment fragment) {
        this.fragment = fragment;
    }

    public FileModel provideFolder() {
        return getFolder(fragment);
    }

    public ModuleDb provideModuleDb() {
        return getModuleDb(fragment);
    }

    public CollaborationView provideView() {
        return fragment;
    }

    public CollaborationPresenter providePresenter(CollaborationPresenterImpl presenter) {
        return presenter;
    }
}
