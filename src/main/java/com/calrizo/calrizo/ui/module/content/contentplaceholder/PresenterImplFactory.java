/*
 * Builds a ContentPlaceholderPresenterImpl from its eight dependencies, passed in the order of the
 * presenter's constructor. The folder may be null and the ids may be -1, as the module supplies
 * them, and the constructor stores them without checks.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.sections.SectionInfoUseCase;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;


public final class PresenterImplFactory {
  public static ContentPlaceholderPresenterImpl newInstance(
      SectionsView sectionsView, int moduleId,
      int sectionId, FileModel folder,
      ContentPlaceholderRouter router, AppSettings syncManager,
      SectionInfoUseCase sectionRepository,
      LoadingRelay eventBus) {
    return new ContentPlaceholderPresenterImpl(
        sectionsView,
        moduleId,
        sectionId,
        folder,
        router,
        syncManager,
        sectionRepository,
        eventBus);
  }
}
