/*
 * Supplies the import step's dependencies from the fragment it wraps: the fragment itself as the
 * view, plus the module id and import mode read from its arguments. Both argument getters return
 * -1 when the fragment or its arguments are null, or when the key is absent.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

public class ModuleSelectModule {

    static final String IMPORT_MODE_ARG = "import_mode_arg";
    private ModuleSelectFragment fragment;

    ModuleSelectModule(ModuleSelectFragment fragment) {
        this.fragment = fragment;
    }

    int getModuleIdArg() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_module", -1);
        }

        return -1;
    }

    int getImportModeArg() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt(IMPORT_MODE_ARG, -1);
        }

        return -1;
    }

    ModuleSelectView provideView() {
        return fragment;
    }

    ModuleSelectPresenter providePresenter(ModuleSelectPresenterImpl presenterImpl) {
        return presenterImpl;
    }

}
