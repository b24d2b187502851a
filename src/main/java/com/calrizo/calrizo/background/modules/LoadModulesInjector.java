/*
 * Contract for filling the injected fields of a LoadModulesService.
 */
package com.calrizo.calrizo.background.modules;

public interface LoadModulesInjector {
    void injectMembers(LoadModulesService intentService);
}
