/*
 * Constructs a ModuleUsersFetcher from its three collaborators. The session field is left unset
 * and is filled in separately by the members injector.
 */
package com.calrizo.calrizo.domain.repository.moduleusersfetch;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersDeleteUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersMapper;


public final class ModuleUsersFetcher_Factory {
    public static ModuleUsersFetcher create(ModuleService api, ModuleUsersMapper saver, ModuleUsersDeleteUseCase cleaner) {
        return new ModuleUsersFetcher(api, saver, cleaner);
    }
}
