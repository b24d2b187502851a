/*
 * Presenter contract for the overview screen: it exposes the module and its responsibles and
 * handles refresh requests and e-learning button clicks.
 */
package com.calrizo.calrizo.ui.module.overview;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public interface OverviewPresenter extends TaskCallback {

    ModuleDb getModule();

    List<Responsible> getResponsibles();

    void onRefresh();

    void onElearningClicked();

}
