/*
 * Returns the module's ModuleDb and throws NullPointerException with this message when it is null.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Preconditions;

public final class ContentFileModule_ProvideModuleDbFactory {


    public static ModuleDb provideModuleDb(ContentFileModule instance) {
        return Preconditions.checkNotNull(instance.provideModuleDb(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
