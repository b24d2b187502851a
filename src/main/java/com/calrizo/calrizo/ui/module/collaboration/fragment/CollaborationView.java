package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelListener;

/**
 * View contract of the collaboration file list.
 */
public interface CollaborationView extends FileModelListener {
}
