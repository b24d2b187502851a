package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;

/**
 * Presenter of the collaboration file list: the files a module's participants share.
 */
public interface CollaborationPresenter extends FileModelPresenter {

    /**
     * The title of the list: the open folder's name, or null at the root.
     */
    String getTitle();
}
