/*
 * Assigns the injected presenter to the activity, casting the untyped argument to
 * ScormWebViewPresenter.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

public final class ScormWebViewActivity_MembersInjector {
  public static void injectPresenter(ScormWebViewActivity instance, Object presenter) {
    instance.presenter = (ScormWebViewPresenter) presenter;
  }
}
