/*
 * Creates a new QuizPresenterImpl on each call. The view arrives as Object and is cast to
 * QuizView, so a value of another type throws ClassCastException.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;


public final class QuizPresenterImplFactory {
  public static QuizPresenterImpl newInstance(Object view, ModuleDb moduleDb, int sectionId,
      LoadingRelay repository) {
    return new QuizPresenterImpl((QuizView) view, moduleDb, sectionId, repository);
  }
}
