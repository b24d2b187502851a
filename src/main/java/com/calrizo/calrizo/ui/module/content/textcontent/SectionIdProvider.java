package com.calrizo.calrizo.ui.module.content.textcontent;

import dagger.internal.Factory;

public final class SectionIdProvider implements Factory<Integer> {
  /**
   * Returns the int directly; -1 means no section.
   */
  public static int provideSectionId(ContentTextModule module) {
    return module.provideSectionId();
  }
}
