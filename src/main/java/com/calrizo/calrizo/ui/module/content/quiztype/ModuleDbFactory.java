/*
 * Supplies the module record from QuizTypeModule.getModuleDb. That method returns null only when
 * the fragment or its arguments are missing, and a null throws here.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Preconditions;

public final class ModuleDbFactory {
  public static ModuleDb provide(QuizTypeModule instance) {
    return Preconditions.checkNotNull(instance.getModuleDb(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
