package com.calrizo.calrizo.ui.common.views.progress;

import d.a.c_2;
import d.a.e_2;

public final class ProgressModule_ProvideProgressFactory implements c_2<Progress> {
  public static Progress provideProgress(ProgressModule instance, DefaultProgress progress) {
    // Throws with this message if the module returns null.
    return e_2.c(instance.provideProgress(progress), "Cannot return null from a non-@Nullable @Provides method");
  }
}
