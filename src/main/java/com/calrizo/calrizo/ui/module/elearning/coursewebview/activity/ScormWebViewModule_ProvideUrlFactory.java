/*
 * Reads the URL from the module; null throws a NullPointerException, while an empty string passes
 * through.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

public final class ScormWebViewModule_ProvideUrlFactory {
  public static String provideUrl(ScormWebViewModule instance) {
    String url = instance.getUrl();
    dagger.internal.Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
    return url;
  }
}
