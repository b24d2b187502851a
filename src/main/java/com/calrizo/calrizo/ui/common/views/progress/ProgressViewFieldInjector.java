/*
 * Sets a ProgressView's package-visible progress field directly to the given Progress.
 */
package com.calrizo.calrizo.ui.common.views.progress;

public final class ProgressViewFieldInjector {
  public static void injectProgress(ProgressView instance, Progress progress) {
    instance.progress = progress;
  }
}
