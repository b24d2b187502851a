package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;

/**
 * A file list view that the collaboration receiver sends its broadcasts to.
 */
public interface CollaborationActions extends FileModelView {
}
