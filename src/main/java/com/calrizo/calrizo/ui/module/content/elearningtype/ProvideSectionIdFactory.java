package com.calrizo.calrizo.ui.module.content.elearningtype;

import dagger.internal.Factory;

/**
 * Returns the section id as given; it can be -1.
 */
public final class ProvideSectionIdFactory implements Factory<Integer> {
  public static int provideSectionId(ElearningTypeFragmentModule instance) {
    return instance.provideSectionId();
  }
}
