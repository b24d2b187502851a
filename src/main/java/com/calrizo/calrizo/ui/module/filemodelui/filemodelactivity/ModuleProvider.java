/*
 * Declares the module lookup and title update a file screen calls; as a TaskCallback it also takes
 * retry and cancel.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Gives a file screen its module and puts the module's name in the title.
 */
public interface ModuleProvider extends TaskCallback {

    ModuleDb getModule();

    void updateTitle();
}
