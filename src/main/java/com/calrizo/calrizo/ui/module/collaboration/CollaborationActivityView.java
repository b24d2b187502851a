package com.calrizo.calrizo.ui.module.collaboration;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.FileModelView;

/**
 * The collaboration screen.
 */
public interface CollaborationActivityView extends FileModelView {
}
