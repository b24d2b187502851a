/*
 * Supplies the section id from the launch extras, or -1 when absent.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public final class SectionIdFactory {
    public static int provideSectionId(ContentActivityModule module) {
        return module.getSectionId();
    }
}
