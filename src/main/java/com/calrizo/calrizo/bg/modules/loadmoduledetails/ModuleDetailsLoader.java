/*
 * Loads and stores the details of one module by id.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

public interface ModuleDetailsLoader {
    void loadModuleDetails(int moduleId);
}
