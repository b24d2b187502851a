/*
 * Calls the module's presenter binding and rejects a null result with Dagger's standard message,
 * because the method is not marked nullable.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

public final class ScormWebViewModule_ProvidePresenterFactory {
  public static ScormWebViewPresenter providePresenter(
      ScormWebViewModule instance, ScormWebViewPresenterImpl presenter) {
    ScormWebViewPresenter provided = instance.providePresenter(presenter);
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
