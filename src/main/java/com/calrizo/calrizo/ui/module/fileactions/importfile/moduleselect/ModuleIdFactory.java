package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import dagger.internal.Factory;

public final class ModuleIdFactory implements Factory<Integer> {

    /**
     * The value is -1 when no argument is present.
     */
    public static int provideModuleId(ModuleSelectModule instance) {
        return instance.getModuleIdArg();
    }

}
