package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Factory;

public final class ContentTextPresenterFactory implements Factory<ContentTextPresenterImpl> {
  /**
   * Unchecked cast: v must be a ContentTextMvpView.
   */
  public static ContentTextPresenterImpl create(Object v, ModuleDb module, int sectionId) {
    return new ContentTextPresenterImpl((ContentTextMvpView) v, module, sectionId);
  }
}
