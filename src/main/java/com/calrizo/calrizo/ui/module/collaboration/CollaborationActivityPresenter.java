package com.calrizo.calrizo.ui.module.collaboration;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModuleProvider;

/**
 * Presenter of the collaboration screen.
 */
public interface CollaborationActivityPresenter extends ModuleProvider {

    /**
     * The folder the list opens in, or null for the module's root.
     */
    com.calrizo.calrizo.data.realmmodels.FileModel getFolder();
}
