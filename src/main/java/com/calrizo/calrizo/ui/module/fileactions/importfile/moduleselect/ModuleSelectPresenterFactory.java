package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleSelectPresenterFactory implements Factory<ModuleSelectPresenter> {

    public static ModuleSelectPresenter providePresenter(ModuleSelectModule instance, ModuleSelectPresenterImpl presenterImpl) {
        // The module's result is not used; the check and the return use presenterImpl itself.
        instance.providePresenter(presenterImpl);
        Preconditions.checkNotNull(presenterImpl, "Cannot return null from a non-@Nullable @Provides method");
        return presenterImpl;
    }

}
