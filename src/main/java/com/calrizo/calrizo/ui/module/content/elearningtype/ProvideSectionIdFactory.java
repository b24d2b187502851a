/*
 * Returns the section id from the module, which is -1 when the fragment has no such argument.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;


public final class ProvideSectionIdFactory {
  public static int provideSectionId(ElearningTypeFragmentModule instance) {
    return instance.provideSectionId();
  }
}
