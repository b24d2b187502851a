/*
 * Fetches a module's users through ModuleUsersUseCase, converts them into Participant objects for
 * the view, then stores the users with the inherited RealmSyncHelper methods and signals
 * completion. Throwables are logged through Timber and passed to view.onError rather than the
 * caller.
 */
package com.calrizo.calrizo.bg.participants;

import timber.log.Timber;
import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersUseCase;
import com.calrizo.calrizo.network.models.ModuleUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ParticipantsLoaderImpl extends RealmSyncHelper implements ParticipantsLoader {

    private final ParticipantsView view;
    private final ModuleUsersUseCase participantRepository;


    @Inject
    ParticipantsLoaderImpl(ParticipantsView view, ModuleUsersUseCase participantRepository) {
        this.view = view;
        this.participantRepository = participantRepository;
    }

    /**
     * Saves each user first and only then calls deleteStaleModuleUsersByRole with the same list
     * and module id. A throwing save skips the delete, is logged, and goes to view.onError.
     */
    private void saveParticipantUsers(List<ModuleUser> moduleUsers, int moduleId) {
        try {
            for (ModuleUser moduleUser : moduleUsers) {
                saveModuleUser(moduleUser);
            }
            deleteStaleModuleUsersByRole(moduleUsers, moduleId, null, true, null);
        } catch (Throwable t) {
            Timber.e(t, "Error fixing data");
            view.onError(t);
        }
    }


    @Override
    public void loadParticipants(int moduleId) {
        try {
            List<ModuleUser> moduleUsers = participantRepository.execute(moduleId);
            // Each fetched user's response becomes one Participant, so the list matches the
            // fetched users in count and order.
            List<Participant> participants = new ArrayList<>();
            for (ModuleUser moduleUser : moduleUsers) {
                participants.add(new Participant(moduleUser.getUserResponse()));
            }
            // The view gets the converted list before anything is stored. A failure in fetching,
            // converting or this callback skips both saving and onLoadComplete.
            view.onParticipantsLoaded(participants);
            saveParticipantUsers(moduleUsers, moduleId);
            view.onLoadComplete();
        } catch (Throwable t) {
            Timber.e(t, "Error loading participants");
            view.onError(t);
        }
    }
}
