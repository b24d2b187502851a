/*
 * Loads the current user's modules in one blocking pass. start fetches the user id, reports it,
 * then requests that user's modules. Each module goes to saveModuleUser, and the full list with
 * the user id goes to deleteStaleModuleUsers, both inherited from RealmSyncHelper. The listener is
 * then told the modules loaded, while failures are logged and forwarded to its onError.
 */
package com.calrizo.calrizo.background.modules;

import javax.inject.Inject;

import timber.log.Timber;
import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSource;
import com.calrizo.calrizo.domain.profile.UserIdUseCase;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

public class LoadModulesPresenterImpl extends RealmSyncHelper implements LoadModulesPresenter {

    private final LoadModulesListener listener;
    private final UserIdUseCase userRepository;
    private final ModuleUserRemoteSource moduleRepository;

    @Inject
    LoadModulesPresenterImpl(LoadModulesListener listener, UserIdUseCase userRepository, ModuleUserRemoteSource moduleRepository) {
        this.listener = listener;
        this.userRepository = userRepository;
        this.moduleRepository = moduleRepository;
    }

    @Override
    public void start() {
        try {
            // The user id use case is called with a null request.
            Integer userId = userRepository.execute(null);
            listener.onUserIdLoaded(userId);
            // The id just reported to the listener is the one the module request is built from.
            loadModules(new GetModulesRequest(userId));
        } catch (Throwable t) {
            Timber.e(t, "Error");
            listener.onError(t);
        }
    }

    public void loadModules(GetModulesRequest request) {
        try {
            ModuleUserWrapper modules = moduleRepository.execute(request);
            processModules(modules, request.getUserId());
            listener.onModulesLoaded(modules);
        } catch (Throwable t) {
            t.printStackTrace();
            listener.onError(t);
        }
    }

    private void processModules(ModuleUserWrapper wrapper, int userId) {
        try {
            // Every returned module is saved before the list and user id are passed on to
            // deleteStaleModuleUsers.
            for (ModuleUser module : wrapper.getModuleUsers()) {
                saveModuleUser(module);
            }

            deleteStaleModuleUsers(wrapper.getModuleUsers(), userId);

        } catch (Throwable t) {
            t.printStackTrace();
            listener.onError(t);
        }
    }

}
