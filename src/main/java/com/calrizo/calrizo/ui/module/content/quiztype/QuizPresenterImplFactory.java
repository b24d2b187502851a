package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;

import dagger.internal.Factory;

/**
 * Builds the presenter; view must be a QuizView or the cast throws.
 */
public final class QuizPresenterImplFactory implements Factory<QuizPresenterImpl> {
  public static QuizPresenterImpl newInstance(Object view, ModuleDb moduleDb, int sectionId,
      LoadingRelay repository) {
    return new QuizPresenterImpl((QuizView) view, moduleDb, sectionId, repository);
  }
}
