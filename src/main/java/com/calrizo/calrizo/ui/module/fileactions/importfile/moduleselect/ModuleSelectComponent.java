/*
 * Injection entry point that fills in a ModuleSelectFragment's dependencies.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

public interface ModuleSelectComponent {
    void inject(ModuleSelectFragment fragment);
}
