package com.calrizo.calrizo.ui.common.views.progress;

import d.a.c_2;

public final class DefaultProgress_Factory implements c_2<DefaultProgress> {
  /**
   * Builds a new instance on each call.
   */
  public static DefaultProgress create(ProgressHost view) {
    return new DefaultProgress(view);
  }
}
