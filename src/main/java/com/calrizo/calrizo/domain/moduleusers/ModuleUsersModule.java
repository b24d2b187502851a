/*
 * Binds each moduleusers interface to its concrete class by returning the injected object
 * unchanged: remote fetcher, database mapper and local syncer. The provider factories call these
 * methods and reject a null result.
 */
package com.calrizo.calrizo.domain.moduleusers;

import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUserDbMapper;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersDeleteUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersLocalSyncer;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersMapper;

public class ModuleUsersModule {
    ModuleUsersUseCase provideModuleUsersFetcher(ModuleUsersRemoteFetcher fetcher) {
        return fetcher;
    }

    ModuleUsersMapper provideUserDbMapper(ModuleUserDbMapper mapper) {
        return mapper;
    }

    ModuleUsersDeleteUseCase provideLocalSyncer(ModuleUsersLocalSyncer syncer) {
        return syncer;
    }
}
