package com.calrizo.calrizo.ui.module.content.activity;

public final class SectionIdFactory implements d.a.c_2<Integer> {
    public static int provideSectionId(ContentActivityModule module) {
        // Returns -1 when no section id was supplied.
        return module.getSectionId();
    }
}
