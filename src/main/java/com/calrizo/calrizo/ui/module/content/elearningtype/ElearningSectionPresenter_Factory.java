/*
 * Creates the e-learning section presenter, casting the view from Object. A view of another type
 * fails with ClassCastException before construction.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;


public final class ElearningSectionPresenter_Factory {


    public static ElearningSectionPresenterImpl newInstance(
            Object view, ModuleDb module, int sectionId, ElearningResultsSource metricsUseCase, LaunchLinkSource importUseCase) {
        return new ElearningSectionPresenterImpl(
                (ElearningSectionView) view, module, sectionId, metricsUseCase, importUseCase);
    }
}
