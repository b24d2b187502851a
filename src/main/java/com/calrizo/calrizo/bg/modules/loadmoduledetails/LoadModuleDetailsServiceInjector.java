/*
 * Lets the component inject a LoadModuleDetailsService.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

public interface LoadModuleDetailsServiceInjector {
    void injectService(LoadModuleDetailsService service);
}
