/*
 * Assigns the presenter to the fragment's package-visible field, which therefore cannot be
 * private.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

public final class ModuleSelectInjector {
    public static void injectPresenter(ModuleSelectFragment instance, ModuleSelectPresenter presenter) {
        instance.presenter = presenter;
    }
}
