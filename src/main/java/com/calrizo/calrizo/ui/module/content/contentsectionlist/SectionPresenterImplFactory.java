/*
 * Builds the presenter directly from its three values and casts the view argument to
 * SectionListView, so a wrong type fails at creation.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

@SuppressWarnings("all")
public final class SectionPresenterImplFactory {
  public static SectionPresenterImpl provideSectionPresenter(Object view, ModuleDb module,
      int sectionId) {
    return new SectionPresenterImpl((SectionListView) view, module, sectionId);
  }
}
