/*
 * Supplies the ContentSection as the section presenter through the module and rejects a null
 * result with checkNotNull.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public final class SectionPresenterFactory {
    public static ContentSectionPresenter provideSectionPresenter(
            ContentActivityModule module, ContentSection section) {
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(section), "Cannot return null from a non-@Nullable @Provides method");
    }
}
