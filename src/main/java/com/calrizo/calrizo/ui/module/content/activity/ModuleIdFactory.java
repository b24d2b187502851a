/*
 * Supplies the module id from the launch extras, or -1 when absent.
 */
package com.calrizo.calrizo.ui.module.content.activity;

public final class ModuleIdFactory {
    public static int provideModuleId(ContentActivityModule module) {
        return module.getModuleId();
    }
}
