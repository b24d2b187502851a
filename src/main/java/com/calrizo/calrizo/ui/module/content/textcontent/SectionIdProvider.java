/*
 * Passes the module's section id straight through; an int needs no null check.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;


public final class SectionIdProvider {
  public static int provideSectionId(ContentTextModule module) {
    return module.provideSectionId();
  }
}
