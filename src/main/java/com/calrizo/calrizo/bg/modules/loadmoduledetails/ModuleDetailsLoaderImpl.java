/*
 * Fetches the users of one module through GetModulesUseCase, stores them with the inherited
 * RealmSyncHelper methods, then tells the view the load is complete. Throwables from the fetch or
 * from storing reach view.onError rather than the caller.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.modules.GetModulesUseCase;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import javax.inject.Inject;

public class ModuleDetailsLoaderImpl extends RealmSyncHelper implements ModuleDetailsLoader {

    private final ModuleDetailsView view;
    private final GetModulesUseCase moduleUserRepository;


    @Inject
    ModuleDetailsLoaderImpl(ModuleDetailsView view, GetModulesUseCase moduleUserRepository) {
        this.view = view;
        this.moduleUserRepository = moduleUserRepository;
    }

    /**
     * Every fetched user is saved before deleteStaleModuleUsersByRole runs with the same list and
     * module id. If a save throws, the delete is skipped and the throwable goes to view.onError.
     */
    private void saveModuleUsers(ModuleUserWrapper wrapper, int moduleId) {
        try {
            for (ModuleUser moduleUser : wrapper.getModuleUsers()) {
                saveModuleUser(moduleUser);
            }
            deleteStaleModuleUsersByRole(wrapper.getModuleUsers(), moduleId, true, null, true);
        } catch (Throwable t) {
            t.printStackTrace();
            view.onError(t);
        }
    }


    @Override
    public void loadModuleDetails(int moduleId) {
        try {
            // The request carries null as its first argument and the module id as its second.
            ModuleUserWrapper wrapper = moduleUserRepository.execute(new GetModulesRequest(null, moduleId));
            saveModuleUsers(wrapper, moduleId);
            view.onLoadComplete();
        } catch (Throwable t) {
            t.printStackTrace();
            view.onError(t);
        }
    }
}
