/*
 * Builds a DefaultProgress from a host through its package-private constructor.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import dagger.internal.Factory;

public final class DefaultProgress_Factory {
  public static DefaultProgress create(ProgressHost view) {
    return new DefaultProgress(view);
  }
}
