/*
 * Data callback for ModuleDetailsView that also takes the id of the module to load.
 */
package com.calrizo.calrizo.ui.module.overview;

import com.calrizo.calrizo.ui.common.base.DataCallback;

public interface ModuleDetailsPresenter extends DataCallback<ModuleDetailsView> {

    void setModuleId(int moduleId);

}
