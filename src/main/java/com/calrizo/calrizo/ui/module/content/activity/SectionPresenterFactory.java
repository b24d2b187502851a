package com.calrizo.calrizo.ui.module.content.activity;

public final class SectionPresenterFactory implements d.a.c_2<ContentSectionPresenter> {
    public static ContentSectionPresenter provideSectionPresenter(
            ContentActivityModule module, ContentSection section) {
        // Rejects a null section with this message.
        return d.a.e_2.c(module.providePresenter(section), "Cannot return null from a non-@Nullable @Provides method");
    }
}
