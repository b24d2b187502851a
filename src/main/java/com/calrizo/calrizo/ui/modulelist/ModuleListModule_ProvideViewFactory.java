/*
 * Static provider of the module list view from ModuleListModule; a null view throws
 * NullPointerException with the message below.
 */
package com.calrizo.calrizo.ui.modulelist;

import dagger.internal.Preconditions;

public final class ModuleListModule_ProvideViewFactory {
    public static ModuleListView provideView(ModuleListModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
