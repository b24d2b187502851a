/*
 * Forwards to the module's provideSectionId, which gives -1 without a section argument.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;


public final class SectionIdFactory {
  /** Proxies {@link ContentPlaceholderModule#provideSectionId()}. */
  public static int provideSectionId(ContentPlaceholderModule instance) {
    return instance.provideSectionId();
  }
}
