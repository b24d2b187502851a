/*
 * Passes on SectionListModule's section id, which is -1 when no argument is set.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

@SuppressWarnings("all")
public final class SectionIdFactory {
  public static int provideSectionId(SectionListModule module) {
    return module.getSectionId();
  }
}
