package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;

/**
 * File actions and broadcasts of the collaboration file list.
 */
public interface CollaborationModelPresenter extends FileModelNavigator {
}
