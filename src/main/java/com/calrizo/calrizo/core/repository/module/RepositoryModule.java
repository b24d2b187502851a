/*
 * Dagger module that maps each repository interface to a concrete class. Every @Provides method
 * returns its argument unchanged, so the interface resolves to whatever instance Dagger builds for
 * the implementation. The provider classes call these methods and null-check their results.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSource;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSourceImpl;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserConverter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserLocalWriter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserToModuleMapper;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserWriter;

import dagger.Module;
import dagger.Provides;

@Module
public class RepositoryModule {

    /**
     * None of these methods carries a scope annotation, so the lifetime of the returned object is
     * whatever Dagger gives the implementation type.
     */
    @Provides
    ModuleUserWriter bindModuleUserWriter(ModuleUserLocalWriter moduleUserAPIWriter) {
        return moduleUserAPIWriter;
    }

    @Provides
    ModuleUserRemoteSource bindModuleUserRemoteSource(ModuleUserRemoteSourceImpl moduleUserAPIRemoteSource) {
        return moduleUserAPIRemoteSource;
    }

    @Provides
    ModuleUserApiSource bindModuleUserApiSource(ModuleUserApiSourceImpl moduleUserApiSourceImpl) {
        return moduleUserApiSourceImpl;
    }

    /**
     * This binding is the only one here whose types come from the domain layer rather than the
     * repository packages.
     */
    @Provides
    ModuleDbUseCase bindModuleDbUseCase(ModuleDbSaver moduleDbSaver) {
        return moduleDbSaver;
    }

    @Provides
    ModuleLocalSource bindModuleLocalSource(ModuleLocalSourceImpl moduleLocalSourceImpl) {
        return moduleLocalSourceImpl;
    }

    @Provides
    ModuleUserConverter bindModuleUserConverter(ModuleUserToModuleMapper moduleUserToModuleMapper) {
        return moduleUserToModuleMapper;
    }
}
