/*
 * Callbacks the presenter uses to show and hide the refresh indicator and reload the module list.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ModuleSelectView extends BaseView {
    void showRefreshing();

    void hideRefreshing();

    void loadModules();
}
