package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

public final class ModuleSelectPresenterImplFactory implements Factory<ModuleSelectPresenterImpl> {

    /**
     * Arguments go in the constructor's order, with the mode before the course id.
     */
    public static ModuleSelectPresenterImpl newPresenterImpl(ModuleSelectView view, CredentialsStore sectionRepository,
                                                             int importMode,
                                                             int courseId) {
        return new ModuleSelectPresenterImpl(view, sectionRepository, importMode, courseId);
    }
}
