/*
 * Builds a ContentTextPresenterImpl. v is cast to ContentTextMvpView, so any other object throws
 * ClassCastException.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;


public final class ContentTextPresenterFactory {
  public static ContentTextPresenterImpl create(Object v, ModuleDb module, int sectionId) {
    return new ContentTextPresenterImpl((ContentTextMvpView) v, module, sectionId);
  }
}
