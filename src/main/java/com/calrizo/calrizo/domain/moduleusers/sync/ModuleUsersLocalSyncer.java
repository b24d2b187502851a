/*
 * Deletes local ModuleUserDb rows of one module that no longer appear in the server's list.
 * execute unpacks ModuleUserWrapperParams and passes the parts to deleteStaleLocalUsers. That
 * method converts the server users to ModuleUserDb, queries the module's rows narrowed by at most
 * one role filter, and deletes each row absent from the converted list.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.network.models.ModuleUser;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync module users with server copies when remote source is queried, for later local sourcing.
 */
public class ModuleUsersLocalSyncer implements ModuleUsersDeleteUseCase {

    @Override
    public Void execute(ModuleUserWrapperParams dto) throws Throwable {
        deleteStaleLocalUsers(dto.getModuleUsers(),
                dto.getModuleId(),
                dto.getIsManager(),
                dto.getIsParticipant(),
                dto.getIsResponsible());


        return null;
    }

    private void deleteStaleLocalUsers(List<ModuleUser> moduleUsers,
                                       int moduleId,
                                       Boolean isManager,
                                       Boolean isParticipant,
                                       Boolean isResponsible) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance(); ) {
            // The contains check below uses ModuleUserDb.equals, so that method decides when a
            // local row counts as still present.
            List<ModuleUserDb> moduleUserDbs = new ArrayList<>();

            // An empty server list leaves nothing to match, so every row the query selects is
            // deleted.
            for (ModuleUser moduleUser : moduleUsers) {
                moduleUserDbs.add(new ModuleUserDb(moduleUser));
            }

            RealmQuery<ModuleUserDb> q = realm.where(ModuleUserDb.class);
            // Only the first non-null filter applies, checked in the order manager, participant,
            // responsible. With the constructor defaults (manager null, participant true) only the
            // module's participant rows can be deleted.
            q.equalTo("moduleId", moduleId);

            // Make the query type specific
            if (isManager != null) q.equalTo("isManager", isManager);
            else if (isParticipant != null) q.equalTo("isParticipant", isParticipant);
            else if (isResponsible != null) q.equalTo("isResponsible", isResponsible);

            // The results are copied into an ArrayList first, so deleting rows does not change the
            // live Realm results during the loop.
            for (ModuleUserDb moduleUserDb : new ArrayList<>(q.findAll())) {
                if (!moduleUserDbs.contains(moduleUserDb)) {
                    // Each stale row is deleted and committed in its own transaction.
                    if (!realm.isInTransaction()) realm.beginTransaction();
                        moduleUserDb.deleteFromRealm();
                    realm.commitTransaction();
                }
            }
        } catch (Exception ex) {
            // Failures are logged and rethrown wrapped in a Throwable, so this syncer reports
            // errors to its caller instead of swallowing them as the mapper does.
            Timber.e(ex, "Error deleting local copies");
            throw new Throwable(ex);
        }
    }
}
