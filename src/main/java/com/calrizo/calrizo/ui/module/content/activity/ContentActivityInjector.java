/*
 * Injects the section presenter by writing ContentActivity's package-visible field directly.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public final class ContentActivityInjector {
    public static void injectPresenter(ContentActivity instance, ContentSectionPresenter sectionPresenter) {
        instance.sectionPresenter = sectionPresenter;
    }
}
