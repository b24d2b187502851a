/*
 * Binding module that exposes GetModulesUseCaseImpl as GetModulesUseCase.
 */
package com.calrizo.calrizo.modules;

public class ModulesModule {

    GetModulesUseCase bindModules(GetModulesUseCaseImpl impl) {
        return impl;
    }
}
