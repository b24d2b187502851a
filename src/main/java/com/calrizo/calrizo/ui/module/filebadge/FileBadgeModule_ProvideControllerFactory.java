package com.calrizo.calrizo.ui.module.filebadge;

import com.calrizo.calrizo.ui.module.ModulePresenter;

import d.a.c_2;

public final class FileBadgeModule_ProvideControllerFactory
        implements c_2<ModulePresenter> {

    public static ModulePresenter proxyProvideController(
            FileBadgeModule instance, FileBadgeSyncReceiver controller) {
        // the module hands back the receiver itself
        instance.provideController(controller);
        d.a.e_2.c(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
