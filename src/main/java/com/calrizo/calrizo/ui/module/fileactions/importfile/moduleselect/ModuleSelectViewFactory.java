package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleSelectViewFactory implements Factory<ModuleSelectView> {

    public static ModuleSelectView provideView(ModuleSelectModule instance) {
        ModuleSelectView view = instance.provideView();
        // Fails here if the module was built with a null fragment.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

}
