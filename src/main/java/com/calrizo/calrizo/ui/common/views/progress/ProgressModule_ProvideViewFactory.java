package com.calrizo.calrizo.ui.common.views.progress;

import d.a.c_2;
import d.a.e_2;

public final class ProgressModule_ProvideViewFactory implements c_2<ProgressHost> {
  public static ProgressHost provideView(ProgressModule instance) {
    // Throws if the module holds a null host.
    return e_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
