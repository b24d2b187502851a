/*
 * Gives callers outside this package a way to build a ModuleOverviewPresenter, whose constructor
 * is package-private, passing every argument through unchanged.
 */
package com.calrizo.calrizo.ui.module.overview;

import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;


public final class ModuleOverviewPresenterFactory {

    public static ModuleOverviewPresenter newInstance(OverviewView view, ModuleDetailsPresenter interactor, ElearningRepository metricsRepository, LaunchLinkSource activitiesRepository, int moduleId) {
        return new ModuleOverviewPresenter(view, interactor, metricsRepository, activitiesRepository, moduleId);
    }
}
