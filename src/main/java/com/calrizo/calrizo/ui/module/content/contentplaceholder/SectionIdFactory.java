package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import d.a.c_2;

/**
 * Static access to the section id provider, which falls back to -1.
 */
public final class SectionIdFactory implements c_2<Integer> {
  /** Proxies {@link ContentPlaceholderModule#provideSectionId()}. */
  public static int provideSectionId(ContentPlaceholderModule instance) {
    return instance.provideSectionId();
  }
}
