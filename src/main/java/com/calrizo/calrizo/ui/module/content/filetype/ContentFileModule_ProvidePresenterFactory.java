/*
 * Returns the presenter implementation as the contract type and throws NullPointerException if the
 * binding gives null.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import dagger.internal.Preconditions;

public final class ContentFileModule_ProvidePresenterFactory {


    public static ContentFilePresenterContract providePresenter(ContentFileModule instance, ContentFilePresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.bindPresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
