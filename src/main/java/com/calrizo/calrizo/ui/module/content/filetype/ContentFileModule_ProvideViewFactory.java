/*
 * Returns the fragment as ContentFileView and throws NullPointerException when the module holds no
 * fragment.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import dagger.internal.Preconditions;

public final class ContentFileModule_ProvideViewFactory {


    public static ContentFileView provideView(ContentFileModule instance) {
        return Preconditions.checkNotNull(instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
